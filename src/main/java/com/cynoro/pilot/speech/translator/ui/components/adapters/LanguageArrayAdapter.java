/*
 * Backs a drop-down of languages that shows each language's English name and narrows the list as
 * the user types. The filter matches a case-insensitive prefix against a full copy of the
 * languages. publishResults then empties the adapter's own list and refills it with the matches,
 * and getView reads rows through getLanguage. Because the adapter's list is emptied whenever
 * matches are published, the full copy is what lets a later, shorter prefix find languages an
 * earlier filter removed.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.cynoro.pilot.speech.translator.dto.Language;

import java.util.ArrayList;

public class LanguageArrayAdapter extends ArrayAdapter<Language> {
    private ArrayList<Language> allLanguages;
    private ArrayList<Language> filteredLanguages;

    public LanguageArrayAdapter(Context context, ArrayList<Language> languages) {
        super(context, 0, languages);
        // Copied because clear() and add() in publishResults change the list handed to super, so
        // filtering always starts from this copy.
        allLanguages = new ArrayList<>(languages);
        filteredLanguages = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131492909, parent, false);

        Language language = getLanguage(position);
        TextView tvEnglishName = itemView.findViewById(2131297025);

        tvEnglishName.setText(language.getEnglishName());

        return itemView;
    }

    public Language getLanguage(int position) {
        if (getItem(position) != null) {
            return getItem(position);
        } else {
            // Stands in for a null item so getView's getEnglishName call still has an object.
            return new Language();
        }
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (null != constraint) {
                filteredLanguages = new ArrayList<>();
                for (Language language : allLanguages) {
                    // Prefix match with case ignored: "ger" keeps "German" but not "Algerian".
                    if (language.getEnglishName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        filteredLanguages.add(language);
                    }
                }
                FilterResults results = new FilterResults();
                // Each pass fills a new list, so the one being published is never changed.
                results.values = filteredLanguages;
                results.count = filteredLanguages.size();
                return results;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero matches or a null constraint leaves the adapter's current list unchanged.
            if (results != null && results.count > 0) {
                //noinspection unchecked
                ArrayList<Language> filterList = (ArrayList<Language>) results.values;

                clear();
                for (Language p : filterList) {
                    add(p);
                }

                notifyDataSetChanged();
            }
        }

        @Override
        public String convertResultToString(Object value) {
            return ((Language) value).getEnglishName();
        }
    };

}
