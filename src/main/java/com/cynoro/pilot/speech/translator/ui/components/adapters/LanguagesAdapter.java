/*
 * Shows languages in a searchable list whose rows carry the English name, a flag and, optionally,
 * a VIP icon. The constructor keeps a full copy and a filtered copy of the given list; filter
 * rebuilds the filtered copy, and getItem and click positions both refer to it. listType chooses
 * which flag drawables are used and whether the premium icon may show at all, and showIcon is a
 * second condition for that icon.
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
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.dto.Language;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.util.ArrayList;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

    private ItemClickListener listener;
    private ArrayList<Language> filteredLanguages;
    private ArrayList<Language> allLanguages;
    /**
     * Expected values are list_languages and list_dialects. onBindViewHolder switches on this
     * string, so null throws there.
     */
    private String listType;
    private boolean showIcon = false;

    public LanguagesAdapter(ArrayList<Language> allLanguages, String listType, boolean showIcon) {
        this.filteredLanguages = new ArrayList<>(allLanguages);
        this.allLanguages = new ArrayList<>(allLanguages);
        this.listType = listType;
        this.showIcon = showIcon;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.language)
        TextView language;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.flag)
        ImageView flag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemClick(itemView, getAdapterPosition());
            });
        }
    }

    /**
     * Reads from the filtered list, so a position from a click maps to the row that was shown.
     */
    public Language getItem(int index) {
        if (filteredLanguages != null)
            return filteredLanguages.get(index);
        else
            return new Language();
    }

    @Override
    public int getItemCount() {
        if (filteredLanguages == null)
            return 0;
        return filteredLanguages.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Language language = filteredLanguages.get(position);
        holder.language.setText(language.getEnglishName());

        // Any other listType leaves the flag view's image unchanged.
        switch (listType) {
            case "list_languages":
                holder.flag.setImageResource(AppUtils.getLanguageDrawableId(language.getCountryCode()));
                break;
            case "list_dialects":
                holder.flag.setImageResource(AppUtils.getDialectDrawableId(language.getCountryCode()));
                break;
        }

        // The icon shows only when all three conditions hold. Otherwise it is made INVISIBLE
        // rather than GONE, so it keeps its space in the row.
        if (LanguageCatalog.getInstance().isPremiumLanguage(language.getLanguageGlobalCode())
                && "list_languages".equals(listType) && showIcon) {
            holder.icon.setImageResource(R.drawable.vip_icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_language, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Matching is a case-insensitive substring test on the English name or the name, kept in
     * original order. An empty string restores the full list and null throws. Positions a caller
     * kept from before the call may point to other languages afterwards.
     */
    public void filter(String text) {
        filteredLanguages.clear();
        if (text.isEmpty()) {
            filteredLanguages.addAll(allLanguages);
        } else {
            text = text.toLowerCase();
            for (Language code : allLanguages) {
                if (!code.getEnglishName().toLowerCase().contains(text) && !code.getName().toLowerCase().contains(text))
                    continue;
                else
                    filteredLanguages.add(code);
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
