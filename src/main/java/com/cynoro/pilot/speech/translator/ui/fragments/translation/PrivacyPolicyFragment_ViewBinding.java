/*
 * Binds the privacy policy screen. It assigns the text view that shows the policy and sends
 * debounced toolbar back taps to toolbarBackClick.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
  public PrivacyPolicyFragment_ViewBinding(final PrivacyPolicyFragment target, View source) {
    // Throws at bind time if the layout has no text_text_view TextView, before the back button is
    // hooked.
    target.textTextView = Utils.findRequiredViewAsType(source, R.id.text_text_view, "field 'textTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBackClick(v);
      }
    });
  }

  public void unbind() {
  }
}
