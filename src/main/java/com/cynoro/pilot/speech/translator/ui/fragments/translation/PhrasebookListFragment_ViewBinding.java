/*
 * Binds the phrase list fragment's recycler view, both loading spinners and toolbar title to their
 * ids, and forwards toolbar back taps to toolbarBackClick through a debouncing listener. Only the
 * back button's view is kept here, because it is the one view whose listener unbind must remove;
 * the fragment fields are nulled directly.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.cynoro.pilot.speech.translator.R;

public class PhrasebookListFragment_ViewBinding implements Unbinder {
  private PhrasebookListFragment target;
  private View toolbarBackView;

  public PhrasebookListFragment_ViewBinding(PhrasebookListFragment target, View source) {
    this.target = target;
    View view;
    // A missing id or a view of the wrong class throws here, so binding fails at once instead of
    // leaving these fields null.
    target.phrasebookRecyclerView = Utils.findRequiredViewAsType(source, R.id.phrasebook_recycler_view, "field 'phrasebookRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.loadingBottom = Utils.findRequiredViewAsType(source, R.id.loading_bottom, "field 'loadingBottom'", AVLoadingIndicatorView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_image_button, "method 'toolbarBackClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toolbarBackClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PhrasebookListFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phrasebookRecyclerView = null;
    target.loading = null;
    target.loadingBottom = null;
    target.toolbarTitle = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
