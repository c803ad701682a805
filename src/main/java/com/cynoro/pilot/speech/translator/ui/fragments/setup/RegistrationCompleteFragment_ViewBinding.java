/*
 * Fills RegistrationCompleteFragment's six display views and its start button from the inflated
 * layout, then wires start and back clicks through debounced listeners. The start button is both a
 * field and a click target, so it is found once and then cast separately. Everything is assigned
 * before ButterKnife.bind returns, which the fragment relies on when bindUserInfo writes to these
 * fields.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class RegistrationCompleteFragment_ViewBinding implements Unbinder {
  public RegistrationCompleteFragment_ViewBinding(final RegistrationCompleteFragment target,
      View source) {
    // Casting to AvatarCircleImageView makes the layout's view type part of the contract; a plain
    // ImageView at this id would throw.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatarImage, "field 'avatarImage'", AvatarCircleImageView.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcomeTextView, "field 'welcomeTextView'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.flagImageView, "field 'flagImageView'", ImageView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    View startButtonView;
    startButtonView = Utils.findRequiredView(source, R.id.startButton, "field 'startButton' and method 'startButtonClick'");
    // castView checks that the view already found is a Button and otherwise fails with the field
    // name in the message.
    target.startButton = Utils.castView(startButtonView, R.id.startButton, "field 'startButton'", Button.class);
    startButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startButtonClick(p0);
      }
    });
    View view;
    view = Utils.findRequiredView(source, R.id.toolbarBackImageButton, "method 'toolbarAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarAccountClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views and listeners are left in place.
  }
}
