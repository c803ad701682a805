/*
 * Checks that BoundedStack of capacity 3 keeps only its newest items, and what get, peek and
 * search return.
 */
package com.cynoro.pilot.speech.translator.collections;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoundedStackTest {

    @Test
    public void dropsTheOldestPastCapacityAndCountsMatches() {
        BoundedStack<String> stack = new BoundedStack<>(3);
        stack.push("a");
        stack.push("b");
        stack.push("a");
        // The fourth push drops the first "a", leaving b, a, c from bottom to top.
        stack.push("c");
        assertEquals(3, stack.size());
        assertEquals("b", stack.get(0));
        assertEquals("c", stack.peek());
        assertEquals(1, stack.search("a"));
        assertEquals(0, stack.search("z"));
    }
}
