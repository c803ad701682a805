// Stand-in for Realm's io.realm.RealmRecyclerViewAdapter (Realm runs only with its native library):
// a RecyclerView adapter over live results that, with autoUpdate, refreshes itself when they change.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final RealmResults<T> data;

    public RealmRecyclerViewAdapter(RealmResults<T> data, boolean autoUpdate) {
        this.data = data;
        if (autoUpdate && data != null) {
            data.addChangeListener(results -> notifyDataSetChanged());
        }
    }

    public RealmResults<T> getData() {
        return data;
    }

    /** The row at index, or null when there is no such row. */
    public T getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
