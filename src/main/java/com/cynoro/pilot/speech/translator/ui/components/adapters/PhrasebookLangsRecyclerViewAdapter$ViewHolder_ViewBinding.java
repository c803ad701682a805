package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhrasebookLangsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PhrasebookLangsRecyclerViewAdapter$ViewHolder_ViewBinding(PhrasebookLangsRecyclerViewAdapter.ViewHolder target, View source) {
        target.viewTop = Utils.findRequiredView(source, 2131297109, "field 'viewTop'");
        target.text = Utils.c(source, R.id.text, "field 'text'", TextView.class);
        target.icon = Utils.c(source, R.id.icon, "field 'icon'", ImageView.class);
    }
}
