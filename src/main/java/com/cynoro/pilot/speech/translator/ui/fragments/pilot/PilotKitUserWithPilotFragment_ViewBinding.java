/*
 * Connects PilotKitUserWithPilotFragment's five view fields and three click handlers to views in
 * its inflated layout by id, and undoes all of it in unbind. Each click reaches the fragment
 * through a DebouncingOnClickListener, which drops further clicks until the main thread has
 * handled the first. As a result, a quick double tap does not open a fragment twice.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class PilotKitUserWithPilotFragment_ViewBinding implements Unbinder {
  private PilotKitUserWithPilotFragment target;
  private View toolbarAccountView;
  private View conversationButtonView;
  private View listenButtonView;

  /**
   * Every lookup is required, so a missing or wrongly typed view fails with an exception naming
   * the field or method. The toolbar account view is both a field and a click target. The
   * conversation and listen layouts are click targets only, so the fragment keeps no reference to
   * them.
   */
  public PilotKitUserWithPilotFragment_ViewBinding(final PilotKitUserWithPilotFragment target,
      View source) {
    this.target = target;
    target.earpieceStatusTextView = Utils.findRequiredViewAsType(source, R.id.earpiece_status_text_view, "field 'earpieceStatusTextView'", TextView.class);
    target.pilotImageView = Utils.findRequiredViewAsType(source, R.id.pilot_image_view, "field 'pilotImageView'", ImageView.class);
    target.buttonTitleTextView = Utils.findRequiredViewAsType(source, R.id.button_title_text_view, "field 'buttonTitleTextView'", TextView.class);
    target.buttonIconImageView = Utils.findRequiredViewAsType(source, R.id.button_icon_image_view, "field 'buttonIconImageView'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.conversation_button_layout, "method 'conversationButtonClick'");
    conversationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conversationButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listen_button_layout, "method 'listenButtonClick'");
    listenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenButtonClick(p0);
      }
    });
  }

  /**
   * A second unbind throws. Clearing the fields and listeners drops the references between views
   * and fragment in both directions, and afterwards the fragment's view fields are null.
   */
  @Override
  public void unbind() {
    PilotKitUserWithPilotFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.earpieceStatusTextView = null;
    target.pilotImageView = null;
    target.buttonTitleTextView = null;
    target.buttonIconImageView = null;
    target.toolbarAccount = null;

    toolbarAccountView.setOnClickListener(null);
    toolbarAccountView = null;
    conversationButtonView.setOnClickListener(null);
    conversationButtonView = null;
    listenButtonView.setOnClickListener(null);
    listenButtonView = null;
  }
}
