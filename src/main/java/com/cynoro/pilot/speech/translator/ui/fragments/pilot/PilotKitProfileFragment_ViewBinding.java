/*
 * Connects the views of a PilotKitProfileFragment's layout to its fields, its click handlers and
 * its name-change handler, and disconnects them in unbind. The constructor finds each id under the
 * source view, then casts and stores it in the fragment. It attaches a debouncing click listener
 * to each clickable view, or a TextWatcher for the name field, and keeps each view that got a
 * listener in a private field here. unbind may run once: it nulls the fragment's view fields,
 * removes the watcher and listeners through the kept views, and releases them.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotKitProfileFragment_ViewBinding implements Unbinder {
  private PilotKitProfileFragment target;
  private View nameEditTextView;
  private View languagesTextView;
  private View maleImageButtonView;
  private View femaleImageButtonView;
  private View startButtonView;
  private View toolbarAccountView;

  /**
   * Held so unbind can remove this exact watcher, because removeTextChangedListener matches by
   * instance.
   */
  private TextWatcher nameTextWatcher;

  public PilotKitProfileFragment_ViewBinding(final PilotKitProfileFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText' and method 'onNameEditTextChanged'");
    target.nameEditText = Utils.castView(view, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    // Only onTextChanged forwards to the fragment. The before and after callbacks stay empty,
    // matching the TEXT_CHANGED callback the fragment asked for.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    nameEditTextView = view;
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.languagesTextView, "field 'languagesTextView' and method 'languagesTextViewClick'");
    target.languagesTextView = Utils.castView(view, R.id.languagesTextView, "field 'languagesTextView'", TextView.class);
    languagesTextView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.languagesTextViewClick(clickedView);
      }
    });
    target.voiceTitleTextView = Utils.findRequiredViewAsType(source, R.id.voiceTitleTextView, "field 'voiceTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maleImageButton, "field 'maleImageButton' and method 'maleImageButtonClick'");
    target.maleImageButton = Utils.castView(view, R.id.maleImageButton, "field 'maleImageButton'", ImageButton.class);
    maleImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.maleImageButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleImageButton, "field 'femaleImageButton' and method 'femaleImageButtonClick'");
    target.femaleImageButton = Utils.castView(view, R.id.femaleImageButton, "field 'femaleImageButton'", ImageButton.class);
    femaleImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.femaleImageButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.startButton, "field 'startButton' and method 'startButtonClick'");
    target.startButton = Utils.castView(view, R.id.startButton, "field 'startButton'", Button.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startButtonClick(clickedView);
      }
    });
    // The back arrow is bound only to a method, here toolbarAccountClick, and the fragment holds
    // no field for it.
    view = Utils.findRequiredView(source, R.id.toolbarBack, "method 'toolbarAccountClick'");
    toolbarAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toolbarAccountClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PilotKitProfileFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fragment fields are nulled first. Listener removal below uses the views kept in this class,
    // not these fields.
    target.nameEditText = null;
    target.languagesTextView = null;
    target.voiceTitleTextView = null;
    target.maleImageButton = null;
    target.femaleImageButton = null;
    target.startButton = null;

    ((TextView) nameEditTextView).removeTextChangedListener(nameTextWatcher);
    // The watcher was detached just above by matching this instance, so both references can now be
    // dropped.
    nameTextWatcher = null;
    nameEditTextView = null;
    languagesTextView.setOnClickListener(null);
    languagesTextView = null;
    maleImageButtonView.setOnClickListener(null);
    maleImageButtonView = null;
    femaleImageButtonView.setOnClickListener(null);
    femaleImageButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    toolbarAccountView.setOnClickListener(null);
    toolbarAccountView = null;
  }
}
