/*
 * Connects PilotKitScannerFragment to its inflated layout. The constructor stores the qr_frame
 * view in the fragment's qrFrame field. It also attaches click listeners that call the
 * manual-entry, info and back handlers. Utils.findRequiredView and findRequiredViewAsType throw if
 * an id is missing from the source view, so every id used here must exist in the layout.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotKitScannerFragment_ViewBinding implements Unbinder {
  public PilotKitScannerFragment_ViewBinding(PilotKitScannerFragment target, View source) {
    target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pilot_kit_scanner_enterCodeManually_textView, "method 'enterDigitsTextViewClick'");
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterDigitsTextViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_info_button, "method 'toolbarInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back_button, "method 'toolbarBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
