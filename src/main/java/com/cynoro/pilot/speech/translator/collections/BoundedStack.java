package com.cynoro.pilot.speech.translator.collections;

import java.util.Stack;

/**
 * Stack that never holds more than capacity items. Pushing onto a full stack drops the oldest,
 * e.g. capacity 3 holding [a, b, c], push d gives [b, c, d].
 */
public class BoundedStack<T> extends Stack<T> {

    private int capacity;

    public BoundedStack(int capacity) {
        super();
        this.capacity = capacity;
    }

    @Override
    public T push(T item) {
        while (this.size() >= capacity) {
            this.remove(0); // Removes the oldest element
        }
        return super.push(item);
    }

    // Returns the number of occurrences of the object rather than its position
    @Override
    public synchronized int search(Object o) {
        // An empty stack or no match gives 0, not the -1 of Stack.search.
        int i = elementCount;
        int count = 0;
        while (--i >= 0) {
            if (o.equals(elementData[i])) {
                count++;
            }
        }

        return count;
    }
}
