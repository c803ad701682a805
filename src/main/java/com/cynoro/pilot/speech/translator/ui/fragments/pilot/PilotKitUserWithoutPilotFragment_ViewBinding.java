/*
 * Connects PilotKitUserWithoutPilotFragment's avatar field and three click handlers to views by
 * id, and removes them again in unbind.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PilotKitUserWithoutPilotFragment_ViewBinding implements Unbinder {
  private PilotKitUserWithoutPilotFragment target;
  private View toolbarAccountView;
  private View joinConversationButtonView;
  private View setupPilotConversationButtonView;

  /**
   * Each view is required, so a layout missing toolbar_account, join_conversation_button or
   * setup_pilot_button fails here with an exception naming the field or method. Only
   * toolbarAccount is stored on the fragment; the two buttons are click targets only. The
   * debounced listeners drop further clicks until the main thread has handled the first.
   */
  public PilotKitUserWithoutPilotFragment_ViewBinding(final PilotKitUserWithoutPilotFragment target,
      View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_account, "field 'toolbarAccount' and method 'toolbarAccountClick'");
    target.toolbarAccount = Utils.castView(view, R.id.toolbar_account, "field 'toolbarAccount'", AvatarCircleImageView.class);
    toolbarAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarAccountClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_conversation_button, "method 'joinConversationButtonClick'");
    joinConversationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinConversationButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setup_pilot_button, "method 'setupPilotConversationButtonClick'");
    setupPilotConversationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupPilotConversationButtonClick(p0);
      }
    });
  }

  /**
   * Calling unbind twice throws. Nulling the field and the listeners breaks the references between
   * fragment and views, so neither keeps the other once the view is gone.
   */
  @Override
  public void unbind() {
    PilotKitUserWithoutPilotFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarAccount = null;

    toolbarAccountView.setOnClickListener(null);
    toolbarAccountView = null;
    joinConversationButtonView.setOnClickListener(null);
    joinConversationButtonView = null;
    setupPilotConversationButtonView.setOnClickListener(null);
    setupPilotConversationButtonView = null;
  }
}
