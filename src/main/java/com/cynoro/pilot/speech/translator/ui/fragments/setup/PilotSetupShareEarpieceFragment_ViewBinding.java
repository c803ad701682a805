/*
 * Binds the ear sound screen's description text into PilotSetupShareEarpieceFragment.descTextView
 * and routes the back, OK and help clicks to its handlers. The field must be assigned before
 * ButterKnife.bind returns, because the fragment's onViewCreated writes text into it right after
 * that call.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupShareEarpieceFragment_ViewBinding implements Unbinder {
  public PilotSetupShareEarpieceFragment_ViewBinding(final PilotSetupShareEarpieceFragment target,
      View source) {
    // findRequiredViewAsType also casts to TextView and throws if the view found has a different
    // type.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View view;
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
    // The help link's id is fittingTextView, and its clicks are routed here to
    // dontHearTextViewClick.
    view = Utils.findRequiredView(source, R.id.fittingTextView, "method 'dontHearTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontHearTextViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
