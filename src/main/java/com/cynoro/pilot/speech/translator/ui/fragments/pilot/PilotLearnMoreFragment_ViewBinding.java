/*
 * Binds PilotLearnMoreFragment's WebView field and toolbar back click by id, and clears both in
 * unbind. The back click goes through a debounced listener that drops further clicks until the
 * first is handled.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotLearnMoreFragment_ViewBinding implements Unbinder {
  private PilotLearnMoreFragment target;
  private View toolbarBackView;

  public PilotLearnMoreFragment_ViewBinding(final PilotLearnMoreFragment target, View source) {
    this.target = target;
    target.checkoutWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'checkoutWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_button_layout, "method 'toolbarBackClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBackClick(p0);
      }
    });
  }

  /**
   * A second unbind throws. Afterwards checkoutWebView is null, so loadPage must not run after
   * unbinding.
   */
  @Override
  public void unbind() {
    PilotLearnMoreFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.checkoutWebView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
