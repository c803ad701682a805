package com.cynoro.pilot.speech.translator.ui.components.views;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.callback.IndexSelectionListener;

/**
 * Lets the rows of a list be swiped away. The position of a swiped row goes to the listener, which
 * does the deleting.
 */
public class SwipeToDeleteHelper {

    public SwipeToDeleteHelper(RecyclerView recyclerView, final IndexSelectionListener listener) {
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    listener.onIndexSelected(position);
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }
}
