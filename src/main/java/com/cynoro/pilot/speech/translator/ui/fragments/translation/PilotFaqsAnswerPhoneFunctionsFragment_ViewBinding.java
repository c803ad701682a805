/*
 * Attaches the phone functions screen's toolbar back button to toolbarBackClick. There are no
 * fields to assign.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotFaqsAnswerPhoneFunctionsFragment_ViewBinding implements Unbinder {
  public PilotFaqsAnswerPhoneFunctionsFragment_ViewBinding(
      final PilotFaqsAnswerPhoneFunctionsFragment target, View source) {
    // Throws with this description if the layout has no toolbar_back view.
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
