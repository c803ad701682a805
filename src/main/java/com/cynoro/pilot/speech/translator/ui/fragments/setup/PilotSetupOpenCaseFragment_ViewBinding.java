/*
 * Connects the open-case screen's close button, OK button and troubleshooting text to
 * PilotSetupOpenCaseFragment's click methods through DebouncingOnClickListener. That listener
 * ignores further clicks until the main thread re-enables it, so a double tap triggers only one
 * navigation. No views are kept as fields.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupOpenCaseFragment_ViewBinding implements Unbinder {
  public PilotSetupOpenCaseFragment_ViewBinding(final PilotSetupOpenCaseFragment target,
      View source) {
    View view;
    // Throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.toolbarCloseImageButton, "method 'toolbarCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonlick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.troubleshootingTextView, "method 'troubleshootingTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.troubleshootingTextViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
