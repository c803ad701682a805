/*
 * Shows phrasebook entries from live Realm results, each row holding an original text and a
 * translated text. Both pass through AppUtils.htmlToPlainText before display. Row taps go to an
 * item click listener. Taps on the play image go to a menu listener as a PLAY action with the
 * row's position. Built with auto-update on, the adapter refreshes when the results change.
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
import com.cynoro.pilot.speech.translator.dto.HistoryMenuType;
import com.cynoro.pilot.speech.translator.dto.Phrasebook;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class PhrasebookListAdapter extends RealmRecyclerViewAdapter<Phrasebook, PhrasebookListAdapter.ViewHolder> {
    /**
     * Receives PLAY actions from the play image; set through setPlayTtsListener.
     */
    private MenuItemListener playTtsListener;
    private ItemClickListener itemClickListener;

    public PhrasebookListAdapter(RealmResults<Phrasebook> data) {
        super(data, true);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131297109)
        View viewTop;
        @BindView(2131296780)
        TextView originalText;
        @BindView(2131297083)
        TextView translatedText;
        @BindView(2131296808)
        ImageView playTtsImageView;
        @BindView(2131297108)
        View viewBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // Taps that come while the row has no adapter position, or before a listener is
                // set, are dropped.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    itemClickListener.onItemClick(v, getAdapterPosition());
            });
            // The play image has its own click listener, so a tap on it is reported as PLAY with
            // the play view, not as a row click.
            this.playTtsImageView.setOnClickListener(view -> {
                if (playTtsListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    playTtsListener.onMenuItemClick(playTtsImageView, HistoryMenuType.PLAY, getAdapterPosition());
            });
        }
    }

    public void setPlayTtsListener(MenuItemListener listener) {
        this.playTtsListener = listener;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the entry at the position twice, once for each text. The top and bottom views keep
        // their layout state, since they are not set here.
        holder.originalText.setText(AppUtils.htmlToPlainText(this.getData().get(position).getSourceText()));
        holder.translatedText.setText(AppUtils.htmlToPlainText(this.getData().get(position).getTranslatedText()));
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493071, parent, false);
        return new ViewHolder(view);
    }
}
