/*
 * Lists phrasebook languages from Realm query results in a RecyclerView, one row per result
 * showing the language name. Built with auto-update on, the adapter follows changes to the live
 * results. A listener set through setClickListener receives row clicks with the clicked position.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.cynoro.pilot.speech.translator.R;

import com.cynoro.pilot.speech.translator.callback.ItemClickListener;
import com.cynoro.pilot.speech.translator.dto.PhrasebookLanguage;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class PhrasebookLangsRecyclerViewAdapter extends RealmRecyclerViewAdapter<PhrasebookLanguage, PhrasebookLangsRecyclerViewAdapter.ViewHolder> {
    private ItemClickListener clickListener;

    public PhrasebookLangsRecyclerViewAdapter(RealmResults<PhrasebookLanguage> data) {
        // true turns on auto-update, so the Realm adapter watches the results and refreshes rows
        // when they change.
        super(data, true);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(2131297109)
        View viewTop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // Clicks that come while the row has no adapter position are dropped, as are
                // clicks made before a listener is set.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    clickListener.onItemClick(itemView, getAdapterPosition());
            });
        }
    }

	// allows clicks events to be caught
	public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // binds the data to the TextView in each row
    @Override
	public void onBindViewHolder( ViewHolder holder, int position) {
        holder.text.setText(getData().get(position).getLanguageName());
        holder.viewTop.setVisibility(View.VISIBLE);
        // Only the first row shows the top view. Rows are recycled, so visibility is reset to
        // visible first and then hidden for every later position.
        if (position > 0) {
            holder.viewTop.setVisibility(View.GONE);
        }
    }

    // inflates the row layout from xml when needed
    @Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493059, parent, false);
        return new ViewHolder(view);
    }
}
