package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

/**
 * Wires the answer screen's layout to its fragment. The constructor finds the question and answer
 * text views and the toolbar back button in the inflated view, then assigns them or hooks them
 * onto the target.
 */
public class PilotFaqsAnswerHelpTopicFragment_ViewBinding implements Unbinder {
  public PilotFaqsAnswerHelpTopicFragment_ViewBinding(final PilotFaqsAnswerHelpTopicFragment target,
      View source) {
    // Each lookup throws with the quoted description if the layout lacks the id or holds a view of
    // another type.
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answer_text_view, "field 'answerTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
    // The debouncing listener drops repeat taps that arrive before the first tap is handled.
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
