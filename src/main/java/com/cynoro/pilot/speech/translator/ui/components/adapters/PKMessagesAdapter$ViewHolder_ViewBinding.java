/*
 * Connects a PKMessagesAdapter.ViewHolder to its row views through ButterKnife. The constructor
 * looks up the avatar, message and user-name views in the row and stores them on the holder.
 * unbind clears them again, and can be called only once.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PKMessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PKMessagesAdapter.ViewHolder target;

    public PKMessagesAdapter$ViewHolder_ViewBinding(PKMessagesAdapter.ViewHolder target, View source) {
        this.target = target;
        // These are optional lookups, so a row layout without one of these views leaves that field
        // null instead of failing.
        target.avatarImageView = Utils.findOptionalViewAsType(source, 2131296384, "field 'avatarImageView'", AvatarCircleImageView.class);
        target.messageTextView = Utils.findOptionalViewAsType(source, 2131296717, "field 'messageTextView'", TextView.class);
        target.userNameTextView = Utils.findOptionalViewAsType(source, 2131297102, "field 'userNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PKMessagesAdapter.ViewHolder target = this.target;
        if (target == null) {
            // The first unbind nulled target, so a second call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatarImageView = null;
        target.messageTextView = null;
        target.userNameTextView = null;
    }
}
