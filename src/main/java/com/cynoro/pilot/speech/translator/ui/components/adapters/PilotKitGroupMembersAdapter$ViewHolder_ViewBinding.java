package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PilotKitGroupMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PilotKitGroupMembersAdapter$ViewHolder_ViewBinding(PilotKitGroupMembersAdapter$ViewHolder target, View source) {
        target.avatarImageView = Utils.c(source, 2131296384, "field 'avatarImageView'", AvatarCircleImageView.class);
        target.memberNameTextView = Utils.c(source, 2131296709, "field 'memberNameTextView'", TextView.class);
        target.pilotConnectedTextView = Utils.c(source, 2131296800, "field 'pilotConnectedTextView'", TextView.class);
        target.earpieceImageView = Utils.c(source, 2131296523, "field 'earpieceImageView'", ImageView.class);
    }
}
