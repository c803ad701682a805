/*
 * Attaches a debouncing click listener to the sharing tutorial's close button that calls
 * toolbarCloseClick. findRequiredView throws if the id is missing, and unbind leaves the listener
 * attached.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotKitTutorialSharingFragment_ViewBinding implements Unbinder {
  public PilotKitTutorialSharingFragment_ViewBinding(PilotKitTutorialSharingFragment target,
      View source) {
    View view;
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
