/*
 * Holds the avatar, member-name text, pilotConnectedTextView and earpiece image views of a group
 * member row. These fields are filled and cleared by the matching ViewBinding class through
 * ButterKnife.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PilotKitGroupMembersAdapter$ViewHolder extends RecyclerView.ViewHolder{
    @BindView(2131296384)
    AvatarCircleImageView avatarImageView;
    @BindView(2131296709)
    TextView memberNameTextView;
    @BindView(2131296800)
    TextView pilotConnectedTextView;
    @BindView(2131296523)
    ImageView earpieceImageView;

    protected PilotKitGroupMembersAdapter$ViewHolder() {
        super(null);
    }
}
