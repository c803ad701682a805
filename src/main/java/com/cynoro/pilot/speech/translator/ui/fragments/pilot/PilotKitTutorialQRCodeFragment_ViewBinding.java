/*
 * Wires the setup text and the close button of PilotKitTutorialQRCodeFragment to its click
 * handlers through debouncing listeners. findRequiredView throws if either id is missing from the
 * source view.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotKitTutorialQRCodeFragment_ViewBinding implements Unbinder {
  public PilotKitTutorialQRCodeFragment_ViewBinding(PilotKitTutorialQRCodeFragment target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.pilot_kit_tutorial_setup_textView, "method 'tryToSetupTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryToSetupTextViewClick(p0);
      }
    });
    // Close runs toolbarCloseClick, which goes through onBackPressed to closeFragment.
    view = Utils.findRequiredView(source, R.id.toolbar_close_button, "method 'toolbarCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarCloseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
