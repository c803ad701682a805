/*
 * Shows phone country codes in a searchable list. The constructor copies the given list twice:
 * allCodes stays the full set, while filteredCodes is what the list displays and what getItem
 * indexes, so positions passed to the click listener refer to the filtered list. filter rebuilds
 * filteredCodes from allCodes and rebinds, and onBindViewHolder draws the name and code and picks
 * a thin or bold separator for each row.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.ItemClickListener;
import com.cynoro.pilot.speech.translator.dto.PhoneCountryCode;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> {

    private ItemClickListener listener;
    private ArrayList<PhoneCountryCode> filteredCodes;
    private ArrayList<PhoneCountryCode> allCodes;

    public CountryCodeAdapter(List<PhoneCountryCode> allCodes) {
        this.filteredCodes = new ArrayList<>(allCodes);
        this.allCodes = new ArrayList<>(allCodes);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.country)
        TextView country;
        @BindView(R.id.viewBold)
        View viewBold;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.code)
        TextView code;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps report the holder's current adapter position and are dropped while it is
            // NO_POSITION.
            view.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemClick(itemView, getAdapterPosition());
            });
        }
    }

    /**
     * An index out of range throws from the list; a new empty PhoneCountryCode is returned only
     * when the list is null.
     */
    public PhoneCountryCode getItem(int index) {
        if (filteredCodes != null)
            return filteredCodes.get(index);
        else
            return new PhoneCountryCode();
    }

    @Override
    public int getItemCount() {
        if (filteredCodes == null)
            return 0;
        return filteredCodes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.country.setText(filteredCodes.get(position).getName());
        holder.code.setText(filteredCodes.get(position).getDisplayCode());

        // Bold separator at position 10 and wherever the next name starts with another letter
        if (position == 10) {
            holder.view.setVisibility(View.GONE);
            holder.viewBold.setVisibility(View.VISIBLE);
        } else if (position > 10) {
            if (filteredCodes.size() > position + 1) {
                Character currentLetter = filteredCodes.get(position).getName().charAt(0);
                Character nextLetter = filteredCodes.get(position + 1).getName().charAt(0);
                if (!nextLetter.equals(currentLetter)) {
                    holder.view.setVisibility(View.GONE);
                    holder.viewBold.setVisibility(View.VISIBLE);
                } else {
                    holder.view.setVisibility(View.VISIBLE);
                    holder.viewBold.setVisibility(View.GONE);
                }
            } else {
                holder.view.setVisibility(View.VISIBLE);
                holder.viewBold.setVisibility(View.GONE);
            }
        }
        if (position < 10) {
            // A reused row may come with the bold separator of a later row.
            holder.view.setVisibility(View.VISIBLE);
            holder.viewBold.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_country_code, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Matching is a case-insensitive substring test on the display name or the name, kept in
     * allCodes order. An empty string restores the full list, and null throws.
     */
    public void filter(String text) {
        filteredCodes.clear();
        if (text.isEmpty()) {
            filteredCodes.addAll(allCodes);
        } else {
            text = text.toLowerCase();
            for (PhoneCountryCode code : allCodes) {
                if (!code.getDisplayName().toLowerCase().contains(text) && !code.getName().toLowerCase().contains(text))
                    continue;
                else
                    filteredCodes.add(code);
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
