/*
 * Attaches debounced click listeners for the fitting screen's back button, OK button and help text
 * to the matching PilotSetupFittingFragment methods. No view fields are stored, because only the
 * listeners need the views, so each lookup reuses the local variable.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupFittingFragment_ViewBinding implements Unbinder {
  public PilotSetupFittingFragment_ViewBinding(final PilotSetupFittingFragment target,
      View source) {
    View view;
    // A missing id makes findRequiredView throw, naming the handler method from the description
    // string.
    view = Utils.findRequiredView(source, R.id.toolbarBackImageButton, "method 'toolbarBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonlick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fittingTextView, "method 'fittingTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fittingTextViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
