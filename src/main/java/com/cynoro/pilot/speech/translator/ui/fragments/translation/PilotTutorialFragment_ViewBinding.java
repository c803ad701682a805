/*
 * Binds the tutorial screen. For the back, done and skip views, one lookup both sets the field and
 * attaches a debounced click handler; the title, pager and dot tab fields are assigned afterwards.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cynoro.pilot.speech.translator.R;

public class PilotTutorialFragment_ViewBinding implements Unbinder {
  public PilotTutorialFragment_ViewBinding(final PilotTutorialFragment target, View source) {
    // The description names both the field and the method, so a missing toolbar_back id is
    // reported for both uses.
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarBackClick'");
    // castView throws if the found view is not an ImageView, before any listener is attached.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBackClick(v);
      }
    });
    // The local variable is reused for each view that has both a field and a handler.
    view = Utils.findRequiredView(source, R.id.done_text_view, "field 'doneTextView' and method 'doneTextViewClick'");
    target.doneTextView = Utils.castView(view, R.id.done_text_view, "field 'doneTextView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneTextViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_text_view, "field 'skipTextView' and method 'skipTextViewClick'");
    target.skipTextView = Utils.castView(view, R.id.skip_text_view, "field 'skipTextView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipTextViewClick(v);
      }
    });
    // Plain fields without handlers are looked up last; they do not depend on each other, so their
    // order does not matter.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.pagerViewPager = Utils.findRequiredViewAsType(source, R.id.pager_view_pager, "field 'pagerViewPager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
  }

  public void unbind() {
  }
}
