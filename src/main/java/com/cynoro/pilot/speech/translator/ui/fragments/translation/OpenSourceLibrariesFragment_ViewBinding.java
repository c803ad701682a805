/*
 * Connects the toolbar back button in the fragment's view to toolbarBackClick through a debouncing
 * click listener, and unbind detaches that listener again.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class OpenSourceLibrariesFragment_ViewBinding implements Unbinder {
  private OpenSourceLibrariesFragment target;
  private View toolbarBackView;

  public OpenSourceLibrariesFragment_ViewBinding(final OpenSourceLibrariesFragment target,
      View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the layout has no toolbar_back_image_button, so the layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.toolbar_back_image_button, "method 'toolbarBackClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toolbarBackClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    OpenSourceLibrariesFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
