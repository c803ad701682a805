/*
 * Connects a PhrasebookListAdapter.ViewHolder to its row views through ButterKnife: the top and
 * bottom views, the original and translated text, and the play image. The constructor stores them
 * on the holder, and unbind clears them, once only.
 */
package com.cynoro.pilot.speech.translator.ui.components.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhrasebookListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhrasebookListAdapter.ViewHolder target;

    public PhrasebookListAdapter$ViewHolder_ViewBinding(PhrasebookListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Required lookups make construction fail if the row layout lacks any of these five views.
        target.viewTop = Utils.findRequiredView(source, 2131297109, "field 'viewTop'");
        target.originalText = Utils.findRequiredViewAsType(source, 2131296780, "field 'originalText'", TextView.class);
        target.translatedText = Utils.findRequiredViewAsType(source, 2131297083, "field 'translatedText'", TextView.class);
        target.playTtsImageView = Utils.findRequiredViewAsType(source, 2131296808, "field 'playTtsImageView'", ImageView.class);
        target.viewBottom = Utils.findRequiredView(source, 2131297108, "field 'viewBottom'");
    }

    @Override
    public void unbind() {
        PhrasebookListAdapter.ViewHolder target = this.target;
        // A cleared binding has a null target, so calling unbind twice throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewTop = null;
        target.originalText = null;
        target.translatedText = null;
        target.playTtsImageView = null;
        target.viewBottom = null;
    }
}
