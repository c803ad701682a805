/*
 * Drives EndlessScrollListener with a layout manager whose item count and last visible position
 * the test sets directly. It checks that a next page is requested once as the end nears, and not
 * again on further scrolls.
 */
package com.cynoro.pilot.speech.translator.callback;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    /**
     * Both fields are read through the overridden layout-manager methods, so changing them between
     * calls stands in for scrolling and loading.
     */
    private int itemCount;
    private int lastVisible;

    @Test
    public void asksForEachNextPageOnceNearTheEnd() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return itemCount;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        final List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(layoutManager, 0) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };

        itemCount = 40;
        lastVisible = 10;
        // Position 10 of 40 is far from the end, so no page is requested.
        listener.onScrolled(null, 0, 10);
        assertEquals(0, pages.size());

        lastVisible = 34;
        // Two scrolls at position 34 of 40 give a single request, for page 2.
        listener.onScrolled(null, 0, 10);
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(2), pages);

        // Once the list has grown to 80 items, scrolling near its end asks for page 3, once.
        itemCount = 80;
        lastVisible = 75;
        listener.onScrolled(null, 0, 10);
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(2, 3), pages);
    }
}
