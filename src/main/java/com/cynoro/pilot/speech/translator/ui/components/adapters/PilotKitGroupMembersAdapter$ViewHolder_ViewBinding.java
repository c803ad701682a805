/*
 * Fills the four view fields of a PilotKitGroupMembersAdapter$ViewHolder from a row view through
 * ButterKnife and clears them on unbind. The constructor looks each view up by id, checking its
 * type. It keeps the holder so that unbind can null the same fields later.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PilotKitGroupMembersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PilotKitGroupMembersAdapter$ViewHolder target;

    public PilotKitGroupMembersAdapter$ViewHolder_ViewBinding(PilotKitGroupMembersAdapter$ViewHolder target, View source) {
        this.target = target;
        // Each lookup is required, so a row layout without one of these views makes construction
        // fail rather than leaving a null field.
        target.avatarImageView = Utils.findRequiredViewAsType(source, 2131296384, "field 'avatarImageView'", AvatarCircleImageView.class);
        target.memberNameTextView = Utils.findRequiredViewAsType(source, 2131296709, "field 'memberNameTextView'", TextView.class);
        target.pilotConnectedTextView = Utils.findRequiredViewAsType(source, 2131296800, "field 'pilotConnectedTextView'", TextView.class);
        target.earpieceImageView = Utils.findRequiredViewAsType(source, 2131296523, "field 'earpieceImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PilotKitGroupMembersAdapter$ViewHolder target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatarImageView = null;
        target.memberNameTextView = null;
        target.pilotConnectedTextView = null;
        target.earpieceImageView = null;
    }
}
