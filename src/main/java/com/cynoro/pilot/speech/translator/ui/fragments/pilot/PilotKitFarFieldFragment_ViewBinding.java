/*
 * Connects the views of a PilotKitFarFieldFragment's inflated layout to the fragment's fields and
 * click handlers, and later disconnects them. The constructor looks up each id under the source
 * view, stores the cast view in the matching fragment field and, for clickable views, installs a
 * debouncing listener that forwards to a fragment method. Each clickable view is also kept in a
 * private field here, because unbind must reach it to remove the listener after the fragment's own
 * field is cleared. unbind may run only once after construction: it clears the fragment's view
 * fields and then detaches every listener the constructor set.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynoro.pilot.speech.translator.R;

public class PilotKitFarFieldFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private PilotKitFarFieldFragment target;
  /**
   * Views that received a click listener. They are held only so unbind can remove those listeners,
   * and nothing else here reads them.
   */
  private View recordStopConstraintLayoutView;
  private View bottomBarConstraintLayoutView;
  private View recordImageButtonView;
  private View myLanguageImageButtonView;
  private View friendLanguageImageButtonView;
  private View arrowImageView;
  private View toolbarBackView;
  private View toolbarInfoView;

  public PilotKitFarFieldFragment_ViewBinding(final PilotKitFarFieldFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws IllegalStateException, quoting this field and method description,
    // when the id is absent from the layout. A missing view therefore fails at bind time rather
    // than later as a null field.
    view = Utils.findRequiredView(source, R.id.recordStopConstraintLayout, "field 'constraintLayout' and method 'recordStopConstraintLayout'");
    // castView throws when the found view is not a ConstraintLayout, so the layout must declare
    // that type or a subclass for this id.
    target.constraintLayout = Utils.castView(view, R.id.recordStopConstraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    recordStopConstraintLayoutView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a rapid double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.recordStopConstraintLayout(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBarConstraintLayout, "field 'bottomBarConstraintLayout' and method 'bottomBarConstraintLayoutClick'");
    target.bottomBarConstraintLayout = Utils.castView(view, R.id.bottomBarConstraintLayout, "field 'bottomBarConstraintLayout'", ConstraintLayout.class);
    bottomBarConstraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bottomBarConstraintLayoutClick(clickedView);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener, so no private
    // reference is kept for them.
    target.translatedTextLinearLayout = Utils.findRequiredViewAsType(source, R.id.translatedTextLinearLayout, "field 'translatedTextLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recordImageButton, "field 'recordImageButton' and method 'recordImageButtonClick'");
    target.recordImageButton = Utils.castView(view, R.id.recordImageButton, "field 'recordImageButton'", ImageView.class);
    recordImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.recordImageButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.myLanguageImageButton, "field 'myLanguageImageButton' and method 'myLanguageImageButtonClick'");
    // The cast here is to Button, so the layout must supply a Button or a subclass for this id.
    target.myLanguageImageButton = Utils.castView(view, R.id.myLanguageImageButton, "field 'myLanguageImageButton'", Button.class);
    myLanguageImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myLanguageImageButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendLanguageImageButton, "field 'friendLanguageImageButton' and method 'friendLanguageImageButtonClick'");
    target.friendLanguageImageButton = Utils.castView(view, R.id.friendLanguageImageButton, "field 'friendLanguageImageButton'", Button.class);
    friendLanguageImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.friendLanguageImageButtonClick(clickedView);
      }
    });
    target.pilotStatusTextView = Utils.findRequiredViewAsType(source, R.id.pilotStatusTextView, "field 'pilotStatusTextView'", TextView.class);
    target.tapToResumeTextView = Utils.findRequiredViewAsType(source, R.id.tapToResumeTextView, "field 'tapToResumeTextView'", TextView.class);
    target.nativeTextView = Utils.findRequiredViewAsType(source, R.id.nativeTextView, "field 'nativeTextView'", TextView.class);
    target.translatedTextView = Utils.findRequiredViewAsType(source, R.id.translatedTextView, "field 'translatedTextView'", TextView.class);
    target.pulseOverlayImageView = Utils.findRequiredViewAsType(source, R.id.pulseOverlayImageView, "field 'pulseOverlayImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.arrowImageView, "field 'arrowImageView' and method 'arrowImageViewClick'");
    target.arrowImageView = Utils.castView(view, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    arrowImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other handlers, arrowImageViewClick takes no argument, so the clicked view is
        // dropped.
        target.arrowImageViewClick();
      }
    });
    target.pulseLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.pulseLottieAnimationView, "field 'pulseLottieAnimationView'", LottieAnimationView.class);
    // toolbarBack and toolbarInfo are bound only to click methods. The fragment gets no field for
    // them, so unbind clears nothing on the fragment for these two.
    view = Utils.findRequiredView(source, R.id.toolbarBack, "method 'toolbarBackClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toolbarBackClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarInfo, "method 'toolbarInfoClick'");
    toolbarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toolbarInfoClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PilotKitFarFieldFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before anything else makes any later unbind call throw instead of
    // touching the views twice.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that may be
    // discarded.
    target.constraintLayout = null;
    target.bottomBarConstraintLayout = null;
    target.translatedTextLinearLayout = null;
    target.recordImageButton = null;
    target.myLanguageImageButton = null;
    target.friendLanguageImageButton = null;
    target.pilotStatusTextView = null;
    target.tapToResumeTextView = null;
    target.nativeTextView = null;
    target.translatedTextView = null;
    target.pulseOverlayImageView = null;
    target.arrowImageView = null;
    target.pulseLottieAnimationView = null;

    // Listeners are removed through the privately kept views, because the fragment fields were
    // just nulled. Each kept view is then released too.
    recordStopConstraintLayoutView.setOnClickListener(null);
    recordStopConstraintLayoutView = null;
    bottomBarConstraintLayoutView.setOnClickListener(null);
    bottomBarConstraintLayoutView = null;
    recordImageButtonView.setOnClickListener(null);
    recordImageButtonView = null;
    myLanguageImageButtonView.setOnClickListener(null);
    myLanguageImageButtonView = null;
    friendLanguageImageButtonView.setOnClickListener(null);
    friendLanguageImageButtonView = null;
    arrowImageView.setOnClickListener(null);
    arrowImageView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarInfoView.setOnClickListener(null);
    toolbarInfoView = null;
  }
}
