/*
 * Wires a PilotSetupFirmwareSwitchFragment's layout to its fields and its click handler. The
 * constructor finds three required views by id and casts them into the target's fields. It then
 * attaches a debounced listener to the OK button that calls okButtonlick. All of this happens in
 * the constructor, so it must run after the fragment's view hierarchy exists.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupFirmwareSwitchFragment_ViewBinding implements Unbinder {
  public PilotSetupFirmwareSwitchFragment_ViewBinding(final PilotSetupFirmwareSwitchFragment target,
      View source) {
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.earpieceImageView = Utils.findRequiredViewAsType(source, R.id.earpieceImageView, "field 'earpieceImageView'", ImageView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks this id; the description string only labels that
    // error message.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonlick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonlick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
