/*
 * Connects a PilotKitQrCodeFragment's three display views to its fields and three buttons to its
 * click methods, and undoes this in unbind. Display views are only looked up and cast. The
 * clickable ones get debouncing listeners and are kept here rather than in the fragment, so unbind
 * can detach them. unbind may run once, and a second call throws.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotKitQrCodeFragment_ViewBinding implements Unbinder {
  private PilotKitQrCodeFragment target;
  private View instructionsImageButtonView;
  private View toolbarInfoView;
  private View toolbarBackView;

  public PilotKitQrCodeFragment_ViewBinding(final PilotKitQrCodeFragment target, View source) {
    this.target = target;
    View view;
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.digitsTextView = Utils.findRequiredViewAsType(source, R.id.digitsTextView, "field 'digitsTextView'", TextView.class);
    target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'qrCodeImageView'", ImageView.class);
    // These three views are bound only to methods and the fragment holds no field for them, so the
    // references kept here are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.instructionsImageButton, "method 'instructionsImageButtonClick'");
    instructionsImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.instructionsImageButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarInfo, "method 'toolbarInfoClick'");
    toolbarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toolbarInfoClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarBack, "method 'toolbarBackClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toolbarBackClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PilotKitQrCodeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind throw before any view is touched.
    this.target = null;

    target.descTextView = null;
    target.digitsTextView = null;
    target.qrCodeImageView = null;

    // Each listener is detached and the kept view released, leaving no reference here to the old
    // layout.
    instructionsImageButtonView.setOnClickListener(null);
    instructionsImageButtonView = null;
    toolbarInfoView.setOnClickListener(null);
    toolbarInfoView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
