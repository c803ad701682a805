package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PKMessagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PKMessagesAdapter$ViewHolder_ViewBinding(PKMessagesAdapter.ViewHolder target, View source) {
        target.avatarImageView = Utils.b(source, 2131296384, "field 'avatarImageView'", AvatarCircleImageView.class);
        target.messageTextView = Utils.b(source, 2131296717, "field 'messageTextView'", TextView.class);
        target.userNameTextView = Utils.b(source, 2131297102, "field 'userNameTextView'", TextView.class);
    }
}
