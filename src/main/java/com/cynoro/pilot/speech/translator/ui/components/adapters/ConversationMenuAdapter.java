/*
 * Builds the conversation settings menu as a list of three or five rows, five only while a
 * Bluetooth headset is connected. Each position has fixed content: the language and gender rows
 * show values from the user object, and the switch rows read their state from app preferences.
 * getItemViewType picks a layout type per position and onCreateViewHolder inflates the matching
 * layout, so the two switches must agree. Taps on a row or a switch go to the ItemClickListener
 * with the adapter position, and toggleGender edits the shared user and rebinds all rows.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.callback.ItemClickListener;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.Language;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

public class ConversationMenuAdapter extends RecyclerView.Adapter<ConversationMenuAdapter.ViewHolder> {

    private PilotKitUser user;
    private LanguageCatalog languageRepository;
    private ItemClickListener listener;

    public ConversationMenuAdapter(PilotKitUser user) {
        this.user = user;
        languageRepository = LanguageCatalog.getInstance();
    }

    /**
     * Holds one row's views. The tap handlers are set once here and read the holder's current
     * adapter position, which is NO_POSITION while the row is being removed or the data is
     * changing, so taps in that window are dropped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menuTextView)
        TextView menuTextView;
        @BindView(R.id.rightTextView)
        TextView rightTextView;
        @BindView(R.id.menuImageView)
        ImageView menuImageView;
        @BindView(R.id.menuSwitch)
        Switch menuSwitch;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (menuSwitch != null) {
                        // A tap elsewhere on the row flips the switch by hand before the listener
                        // runs, so the listener sees the new checked state just as it does for a
                        // direct switch tap.
                        menuSwitch.setChecked(!menuSwitch.isChecked());
                    }
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });

            if (menuSwitch != null) {
                // A tap on the switch itself already toggles it, so this handler only forwards the
                // position.
                menuSwitch.setOnClickListener(v -> {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onItemClick(itemView, getAdapterPosition());
                });
            }
        }
    }

    /**
     * Any gender other than male or female gets the male label.
     */
    private int getGenderLabelRes() {
        switch (user.getGender()) {
            case male:
                return R.string.gender_type_male;
            case female:
                return R.string.gender_type_female;
            default:
                return R.string.gender_type_male;
        }
    }

    @Override
    public int getItemCount() {
        // Rows 3 and 4 exist only with a headset; without one, only positions 0 to 2 are bound.
        return BluetoothHeadsetController.getInstance().isConnectedToHeadset() ? 5 : 3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder may come with its divider hidden by another row.
        holder.view.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                // The returned language is dereferenced below, so the user's default language must
                // be present in the catalog.
                Language language = languageRepository.findLanguage(user.getDefaultLanguage());
                holder.menuTextView.setText(R.string.text_translation_menu_language);
                holder.menuImageView.setImageResource(AppUtils.getFlagResourceId(user.getDefaultLanguage()));
                holder.rightTextView.setText(language.getEnglishName());
                break;
            case 1:
                holder.menuTextView.setText(R.string.text_translation_menu_vocal_gender);
                holder.rightTextView.setText(getGenderLabelRes());
                break;
            case 2:
                holder.menuTextView.setText(R.string.crosstalk_filtering);
                // Each switch defaults to on when its preference key has never been written.
                holder.menuSwitch.setChecked(AppPreferences.getInstance().getBoolean("system_crosstalk_filtering", true));
                // Without a headset, row 2 is the last row and its divider is hidden; with a
                // headset, row 4 is last and always hides its divider.
                if (!BluetoothHeadsetController.getInstance().isConnectedToHeadset())
                    holder.view.setVisibility(View.GONE);
                break;
            case 3:
                holder.menuTextView.setText(R.string.continuous_translation);
                holder.menuSwitch.setChecked(AppPreferences.getInstance().getBoolean("system_translation_continuous", true));
                break;
            case 4:
                holder.menuTextView.setText(R.string.translation_umpgrade_interpreter_device);
                holder.menuSwitch.setChecked(AppPreferences.getInstance().getBoolean("system_translation_feedback", true));
                holder.view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Types come from getItemViewType: 0 for the switch rows 2 to 4, 1 for row 1, and 2 for
        // row 0. Any other type falls through to the spinner layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_switch, parent, false);
                break;
            default:
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_spinner, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_value, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    /**
     * Swaps male and female and leaves any other value as it is. The change is made on the user
     * passed to the constructor, so every holder of that object sees it, and notifyDataSetChanged
     * rebinds row 1 with the new label.
     */
    public void toggleGender() {
        switch (user.getGender()) {
            case male:
                user.setGender(GenderType.female);
                break;
            case female:
                user.setGender(GenderType.male);
                break;
        }
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 3:
            case 2:
            case 4:
                return 0;
            default:
            case 1:
                return 1;
            case 0:
                return 2;
        }
    }
}
