/*
 * Scroll listener that requests further pages of a RecyclerView list as the user nears the end. On
 * each scroll it reads the last visible position and the item count from the layout manager. It
 * resets its page state when the count shrinks and treats a growing count as the end of a pending
 * load. Once the last visible item comes within visibleThreshold of the end, it calls the
 * subclass's onLoadMore. The loading flag keeps only one request open at a time.
 */
package com.cynoro.pilot.speech.translator.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How many items before the end of the list a new page is requested.
     */
    private int visibleThreshold = 6;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so the first item count seen is taken as a finished load rather than triggering
     * a request.
     */
    private boolean loading = true;
    private int startingPageIndex = 1;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int startingPageIndex) {
        // A starting index of 0 gives page 1; otherwise integer division applies, so 80 gives page
        // 2.
        this.currentPage = startingPageIndex == 0 ? 1 : (startingPageIndex / 40);
        this.layoutManager = layoutManager;
    }

    /**
     * Largest of the per-span positions; an empty array returns 0, and [3, 7, 5] returns 7.
     */
    public int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            // get maximum element within the list
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the item count dropped, assume the list was invalidated
        // and reset back to the initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // While loading, a grown item count means loading has finished;
        // remember the new total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading and the visibleThreshold has been reached,
        // request the next page through onLoadMore.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) >= totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
