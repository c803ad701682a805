/*
 * Fills one section of a settings screen in a RecyclerView; the section is chosen by the
 * settingsType passed to the constructor. For each position, getItemViewType asks
 * getItemViewTypeFor for a row kind, and onCreateViewHolder inflates the layout for that kind.
 * onBindViewHolder then sets texts and switch state from the current user and stored preferences.
 * Position 0 of each section is a title row. Taps on a row, its switch or its volume images all go
 * to one ViewBooleanListener, which gets the section number, the position and a Boolean that is
 * true or false for the volume images and null otherwise.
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

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.cynoro.pilot.speech.translator.callback.ViewBooleanListener;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

    private ViewBooleanListener clickListener;
    /**
     * Section number; it decides row count, row kinds and row contents, and is passed back to the
     * listener on each tap.
     */
    private int settingsType;

    public SettingsAdapter(int settingsType) {
        this.settingsType = settingsType;
    }

    @Override
    public int getItemCount() {
        // Each count covers the title at position 0 plus the section's rows: section 5 returns 9
        // for positions 0 to 8.
        switch (settingsType) {
            case 0:
                return 2;

            case 1:
                return 2;

            case 2:
                return 2;

            case 3:
                return 4;

            case 4:
                return 3;

            case 5:
                return 9;

            case 6:
                // Read on each call, so the count follows the session user: a guest gets 3 rows
                // (positions 0 to 2) and anyone else gets 5.
                if (!UserSession.getInstance().getUser().isGuest()) {
                    return 5;
                }
                return 3;

            default:
                return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeFor(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read on each bind, so rows show the user and preference values current at bind time.
        User user = UserSession.getInstance().getUser();
        AppPreferences preferences = AppPreferences.getInstance();

        switch (settingsType) {
            case 0:
                switch (position) {
                    case 0:
                        holder.titleTextView.setText(2131823140);
                        break;

                    case 1:
                        holder.leftTextView.setText(2131823139);
                        // The last row of a section hides `view`, and the same step repeats at the
                        // end of each section below.
                        holder.view.setVisibility(View.GONE);
                        break;
                }
                break;

            case 1:
                switch (position) {
                    case 0:
                        holder.titleTextView.setText(2131823138);
                        break;

                    case 1:
                        // The stored phone number is passed to AppUtils.formatPhoneNumber with
                        // libphonenumber's INTERNATIONAL style.
                        holder.leftTextView.setText(AppUtils.formatPhoneNumber(user.getPhone(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));
                        holder.view.setVisibility(View.GONE);
                        break;
                }
                break;

            case 2:
                switch (position) {
                    case 0:
                        holder.titleTextView.setText(2131823137);
                        break;

                    case 1:
                        String defaultLanguageName;
                        // A regional language code is looked up among regional languages and any
                        // other code among primary ones, to get the English name shown on the
                        // right.
                        if (LanguageCatalog.getInstance().isRegionalLanguage(user.getDefaultLanguage())) {
                            defaultLanguageName = LanguageCatalog.getInstance().findRegionalLanguage(user.getDefaultLanguage()).getEnglishName();
                        } else {
                            defaultLanguageName = LanguageCatalog.getInstance().findPrimaryLanguage(user.getDefaultLanguage()).getEnglishName();
                        }
                        holder.leftTextView.setText(2131823136);
                        holder.rightTextView.setText(defaultLanguageName);
                        holder.view.setVisibility(View.GONE);
                        break;
                }
                break;

            case 4:
                switch (position) {
                    case 0:
                        holder.titleTextView.setText(2131823142);
                        break;

                    case 1:
                        holder.leftTextView.setText(2131823143);
                        // The switch mirrors the user's text-to-speech setting each time the row
                        // binds.
                        holder.rightSwitch.setChecked(user.isTTSEnabled());
                        break;

                    case 2:
                        holder.leftTextView.setText(2131823144);
                        // When the default language has no female voice support, the row shows the
                        // same text getGenderTextRes gives for any non-female gender, whatever
                        // gender the user set.
                        if (!LanguageCatalog.getInstance().findLanguage(user.getDefaultLanguage()).isSupportFemale()) {
                            holder.rightTextView.setText(2131821196);
                        } else {
                            holder.rightTextView.setText(getGenderTextRes(user.getGender()));
                        }
                        holder.view.setVisibility(View.GONE);
                        break;
                }
                break;

            case 5:
                switch (position) {
                    case 0:
                        holder.titleTextView.setText(2131823120);
                        break;

                    case 1:
                        holder.leftTextView.setText(2131823118);
                        break;

                    case 2:
                        holder.leftTextView.setText(2131823117);
                        break;

                    case 3:
                        holder.leftTextView.setText(2131823119);
                        break;

                    case 4:
                        holder.leftTextView.setText(2131823115);
                        break;

                    case 5:
                        holder.leftTextView.setText(2131823121);
                        break;

                    case 6:
                        holder.leftTextView.setText(2131823116);
                        break;

                    case 7:
                        holder.leftTextView.setText(2131822849);
                        break;

                    case 8:
                        holder.leftTextView.setText(2131823122);
                        // The right side shows a fixed label written in the code, not a value read
                        // at run time.
                        holder.rightTextView.setText("2.5.0-Release");
                        holder.view.setVisibility(View.GONE);
                        break;
                }
                break;

            case 6:
                switch (position) {
                    case 0:
                        holder.titleTextView.setText(2131823134);
                        break;

                    case 1:
                        holder.leftTextView.setText(2131823133);
                        break;

                    case 2:
                        holder.leftTextView.setText(2131823131);
                        // For a guest this is the last of 3 rows, so it hides `view` like the
                        // other final rows.
                        if (user.isGuest()) {
                            holder.view.setVisibility(View.GONE);
                        }
                        break;

                    case 3:
                        // The switch is on only while every one-time prompt is still enabled
                        boolean showPrompts = preferences.getBoolean("is_show_sharing_app", true)
                                && !preferences.getBoolean("is_do_not_show_reconnect_earpiece", false)
                                && preferences.getBoolean("is_show_sharing_pilot", true)
                                && preferences.getBoolean("is_far_field_first_start", true);
                        holder.leftTextView.setText(2131823128);
                        holder.rightSwitch.setChecked(showPrompts);
                        break;

                    case 4:
                        holder.leftTextView.setText(2131823129);
                        break;
                }
                break;

        }
    }

    @Override
    public SettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows that share a view type share a layout, so RecyclerView can recycle holders across
        // them; type 1 and unknown types use the same layout.
        View view = null;

        switch (i) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493077, viewGroup, false);
                break;

            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493074, viewGroup, false);
                break;

            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493073, viewGroup, false);
                break;

            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493075, viewGroup, false);
                break;

            case 4:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493076, viewGroup, false);
                break;

            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493074, viewGroup, false);
                break;
        }

        return new ViewHolder(view);
    }

    /**
     * Holds one row's views, bound by ButterKnife. A field stays null when its layout lacks that
     * view, so a row can only be bound through the fields its layout has.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131297050)
        TextView titleTextView;

        @BindView(2131296659)
        TextView leftTextView;

        @BindView(2131296430)
        TextView centerTextView;

        @BindView(2131296917)
        TextView rightTextView;

        @BindView(2131296624)
        ImageView increaseVolumeImageView;

        @BindView(2131296488)
        ImageView decreaseVolumeImageView;

        @BindView(2131296916)
        Switch rightSwitch;

        @BindView(2131297104)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs before the listeners are attached so the null checks below can see
            // which views this layout has.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(view -> {
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // while it is being removed, so the tap is dropped.
                if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (rightSwitch != null) {
                        // A tap on the row flips the switch before telling the listener, so the
                        // listener sees the new state.
                        rightSwitch.setChecked(!rightSwitch.isChecked());
                    }

                    // Row taps and switch taps both pass null as the Boolean; only the volume
                    // images pass a value.
                    clickListener.onViewAction(itemView, settingsType, getAdapterPosition(), null);
                }
            });

            if (rightSwitch != null) {
                rightSwitch.setOnClickListener(view -> {
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The switch flips itself when tapped, so this only reports the tap.
                        clickListener.onViewAction(itemView, settingsType, getAdapterPosition(), null);
                    }
                });
            }

            if (increaseVolumeImageView != null) {
                increaseVolumeImageView.setOnClickListener(view -> {
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // True marks the increase image; the decrease image below sends false.
                        clickListener.onViewAction(itemView, settingsType, getAdapterPosition(), true);
                    }
                });
            }

            if (decreaseVolumeImageView != null) {
                decreaseVolumeImageView.setOnClickListener(view -> {
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onViewAction(itemView, settingsType, getAdapterPosition(), false);
                    }
                });
            }

        }

    }

    private int getGenderTextRes(GenderType gender) {
        int res;
        // A null gender throws NullPointerException here, as any switch on a null enum does.
        switch (gender) {
            case female:
                res = 2131821195;
                break;

            default:
                res = 2131821196;
                break;
        }
        return res;
    }

    /**
     * The argument is the adapter position, not a view type. It returns 0 for each title row, 1
     * for plain rows, 2 for rows bound with rightTextView and 3 for rows bound with rightSwitch.
     * For example, in section 4 position 1 gives 3 and position 2 gives 2. Sections with no case
     * here, such as 3, get 0 for every position.
     */
    private int getItemViewTypeFor(int itemViewType) {
        switch (settingsType) {
            case 0:
                if (itemViewType == 1) {
                    return 1;
                } else {
                    return 0;
                }

            case 1:
                if (itemViewType == 1) {
                    return 1;
                } else {
                    return 0;
                }

            case 2:
                if (itemViewType == 1) {
                    return 2;
                } else {
                    return 0;
                }

            case 4:
                if (itemViewType == 1) {
                    return 3;
                } else if (itemViewType == 2) {
                    return 2;
                } else {
                    return 0;
                }

            case 5:
                switch (itemViewType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        return 1;

                    case 8:
                        return 2;

                    default:
                        return 0;
                }

            case 6:
                // Positions 1, 2 and 4 share the plain kind, and only position 3 uses the switch
                // kind.
                if (itemViewType == 1 || itemViewType == 2) {
                    return 1;
                } else if (itemViewType == 3) {
                    return 3;
                } else if (itemViewType == 4) {
                    return 1;
                } else {
                    return 0;
                }

            default:
                return 0;
        }
    }

    /**
     * The listener is read at tap time, so it can be set after holders exist; setting null
     * silences taps.
     */
    public void setClickListener(ViewBooleanListener clickListener) {
        this.clickListener = clickListener;
    }
}
