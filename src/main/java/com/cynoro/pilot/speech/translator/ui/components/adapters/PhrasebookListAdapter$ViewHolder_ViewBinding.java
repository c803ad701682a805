package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhrasebookListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PhrasebookListAdapter$ViewHolder_ViewBinding(PhrasebookListAdapter.ViewHolder target, View source) {
        target.viewTop = Utils.findRequiredView(source, 2131297109, "field 'viewTop'");
        target.originalText = Utils.c(source, 2131296780, "field 'originalText'", TextView.class);
        target.translatedText = Utils.c(source, 2131297083, "field 'translatedText'", TextView.class);
        target.playTtsImageView = Utils.c(source, 2131296808, "field 'playTtsImageView'", ImageView.class);
        target.viewBottom = Utils.findRequiredView(source, 2131297108, "field 'viewBottom'");
    }
}
