/*
 * Assigns the tutorial page's description and image views from the inflated layout. This screen
 * has no click handlers.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotTutorialItemFragment_ViewBinding implements Unbinder {
  public PilotTutorialItemFragment_ViewBinding(PilotTutorialItemFragment target, View source) {
    // Throws if either id is absent or the view there has a different type.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_text_view, "field 'descTextView'", TextView.class);
    target.imgImageView = Utils.findRequiredViewAsType(source, R.id.img_image_view, "field 'imgImageView'", ImageView.class);
  }

  public void unbind() {
  }
}
