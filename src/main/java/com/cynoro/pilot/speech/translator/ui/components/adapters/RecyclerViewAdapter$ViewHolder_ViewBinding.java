/*
 * Binds the top view, text and icon of a RecyclerViewAdapter.ViewHolder through ButterKnife, and
 * clears them again in unbind.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoro.pilot.speech.translator.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewAdapter.ViewHolder target;

    public RecyclerViewAdapter$ViewHolder_ViewBinding(RecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;
        // All three lookups are required, so a missing view fails when the holder is built, not
        // later when a row is bound.
        target.viewTop = Utils.findRequiredView(source, 2131297109, "field 'viewTop'");
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecyclerViewAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewTop = null;
        target.text = null;
        target.icon = null;
    }
}
