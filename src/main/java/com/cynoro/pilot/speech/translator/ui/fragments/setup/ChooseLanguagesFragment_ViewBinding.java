/*
 * Connects ChooseLanguagesFragment to its inflated layout. The constructor fills the fragment's
 * two bound view fields from the source view and attaches click handlers that forward to the
 * fragment's button methods. Every lookup is required, so a layout without one of these ids fails
 * when the fragment binds.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynoro.pilot.speech.translator.R;

public class ChooseLanguagesFragment_ViewBinding implements Unbinder {
  public ChooseLanguagesFragment_ViewBinding(final ChooseLanguagesFragment fragment,
      View source) {
    fragment.chooseLanguageLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'chooseLanguageLottieAnimationView'", LottieAnimationView.class);
    fragment.tosLinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_tos_link, "field 'tosLinkTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose_language_button, "method 'chooseLangButtonClick'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a rapid double
    // tap does not open the language list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        fragment.chooseLangButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        fragment.toolbarBackClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
