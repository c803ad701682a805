/*
 * Binds the switch-earpieces description view into PilotSetupSwitchEarpieceFragment and sends
 * close and OK clicks, through debounced listeners, to its handlers, both of which lead to
 * MainFragment. It runs inside ButterKnife.bind, before the fragment sets the description text.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupSwitchEarpieceFragment_ViewBinding implements Unbinder {
  public PilotSetupSwitchEarpieceFragment_ViewBinding(final PilotSetupSwitchEarpieceFragment target,
      View source) {
    // Assigned before the listeners because the fragment's onViewCreated uses it right after
    // binding.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View view;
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
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
