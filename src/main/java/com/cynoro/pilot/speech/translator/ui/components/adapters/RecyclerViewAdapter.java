/*
 * Shows a list of strings in a RecyclerView with live text filtering. allItems keeps every string
 * given at construction, and filteredItems holds the strings shown. filter rebuilds filteredItems
 * from allItems and redraws the list. Row clicks report a position within the filtered list.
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

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
	private ItemClickListener clickListener;
	/**
	 * The rows now shown. Positions passed to the click listener index into this list, not into
	 * allItems.
	 */
	private ArrayList<String> filteredItems;
	private ArrayList<String> allItems;

	/**
	 * Both lists are new copies, so later changes to the caller's list are not shown. items must
	 * be non-null.
	 */
	public RecyclerViewAdapter(ArrayList<String> items) {
		this.filteredItems = new ArrayList<>(items);
		this.allItems = new ArrayList<>(items);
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
				// Clicks that come while the row has no adapter position, or before a listener is
				// set, are dropped.
				if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
					clickListener.onItemClick(itemView, getAdapterPosition());
			});
		}
	}

	// allows clicks events to be caught
	public void setClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	// total number of rows
	@Override
	public int getItemCount() {
		return this.filteredItems == null ? 0 : this.filteredItems.size();
	}

	// binds the data to the TextView in each row
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.text.setText(this.filteredItems.get(position));
		holder.viewTop.setVisibility(View.VISIBLE);
		// Only the first shown row keeps the top view. The reset to visible is needed because a
		// recycled row may have hidden it.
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

	/**
	 * Case-insensitive substring match over every item, kept in original order. An empty query
	 * restores all items. E.g. "EN" keeps "English" and "French" but not "German".
	 */
	public void filter(String query) {
		filteredItems.clear();
		if(query.isEmpty()) {
			filteredItems.addAll(allItems);
		} else {
			query = query.toLowerCase();
			for(String item : this.allItems) {
				if(item.toLowerCase().contains(query)) {
					this.filteredItems.add(item);
				}
			}
		}
		notifyDataSetChanged();
	}
}
