/*
 * Lists stored translation history entries from Realm, showing each entry's source text and
 * translated text. Rows are read straight from the RealmResults, and because auto-update is on,
 * the list redraws itself when those results change. Taps on a row go to an ItemClickListener with
 * the position. Taps on the play and bookmark images go to a MenuItemListener with the image, a
 * HistoryMenuType and the position.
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

import com.cynoro.pilot.speech.translator.callback.ItemClickListener;
import com.cynoro.pilot.speech.translator.callback.MenuItemListener;
import com.cynoro.pilot.speech.translator.dto.History;
import com.cynoro.pilot.speech.translator.dto.HistoryMenuType;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class TranslationHistoryAdapter extends RealmRecyclerViewAdapter<History, TranslationHistoryAdapter.ViewHolder> {

    private ItemClickListener itemClickListener;
    private MenuItemListener menuListener;

    public TranslationHistoryAdapter(RealmResults<History> data) {
        // Passing true turns on auto-update: the adapter listens for changes to the results and
        // notifies the RecyclerView itself.
        super(data, true);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Each text is read from the live results at bind time, so a redraw after a change shows
        // the updated entry.
        viewHolder.originalText.setText(AppUtils.htmlToPlainText(getData().get(i).getSourceText()));
        viewHolder.translatedText.setText(AppUtils.htmlToPlainText(getData().get(i).getTranslatedText()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493063, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131297109)
        View viewTop;

        @BindView(2131296780)
        TextView originalText;

        @BindView(2131297083)
        TextView translatedText;

        @BindView(2131296808)
        ImageView playTtsImageView;

        @BindView(2131296405)
        ImageView bookmarkImageView;

        @BindView(2131297108)
        View viewBottom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(v -> {
                // The position is read at tap time and checked against NO_POSITION, since rows can
                // shift when the results update.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            playTtsImageView.setOnClickListener(v -> {
                if (menuListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The listener gets the tapped image, the action kind and the row position,
                    // and must look up the entry itself.
                    menuListener.onMenuItemClick(playTtsImageView, HistoryMenuType.PLAY, getAdapterPosition());
                }
            });

            bookmarkImageView.setOnClickListener(v -> {
                if (menuListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    menuListener.onMenuItemClick(bookmarkImageView, HistoryMenuType.BOOKMARK, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Read at each tap, so it may be set after rows are shown.
     */
    public void setMenuListener(MenuItemListener menuListener) {
        this.menuListener = menuListener;
    }
}
