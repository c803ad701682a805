/*
 * Connects TranslationHistoryFragment to its layout: the constructor looks up the empty-state
 * texts, the list and both spinners by id, and routes taps on the empty-state link and the toolbar
 * back button to fragment methods. unbind, meant to run once, nulls those fragment fields and
 * detaches both click listeners, and a second call throws.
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

public class TranslationHistoryFragment_ViewBinding implements Unbinder {
  private TranslationHistoryFragment target;
  /**
   * Both views have click listeners and are kept only so unbind can remove them.
   */
  private View emptyDescEndView;
  private View toolbarBackView;

  /**
   * Any required id missing from the layout makes construction throw at that lookup.
   */
  public TranslationHistoryFragment_ViewBinding(TranslationHistoryFragment fragment, View view) {
    this.target = fragment;
    fragment.emptyDescTextView = Utils.findRequiredViewAsType(view, R.id.emptyDescTextView, "field 'emptyDescTextView'", TextView.class);

    View emptyDescEndView = Utils.findRequiredView(view, R.id.emptyDescEndTextView, "field 'emptyDescEndTextView' and method 'emptyDescEndTextViewClick'");
    fragment.emptyDescEndTextView = Utils.castView(emptyDescEndView, R.id.emptyDescEndTextView, "field 'emptyDescEndTextView'", TextView.class);
    this.emptyDescEndView = emptyDescEndView;
    emptyDescEndView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.emptyDescEndTextViewClick(clickedView);
      }
    });

    fragment.historyRecyclerView = Utils.findRequiredViewAsType(view, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    fragment.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    fragment.loadingBottom = Utils.findRequiredViewAsType(view, R.id.loadingBottom, "field 'loadingBottom'", AVLoadingIndicatorView.class);

    // The back button is bound only for its click, so no fragment field is set and unbind has no
    // field to null.
    View toolbarBackView = Utils.findRequiredView(view, R.id.toolbarBack, "method 'toolbarBackClick'");
    this.toolbarBackView = toolbarBackView;
    toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.toolbarBackClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TranslationHistoryFragment target = this.target;
    // The check rejects a repeated unbind, because the next step clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.emptyDescTextView = null;
    target.emptyDescEndTextView = null;
    target.historyRecyclerView = null;
    target.loading = null;
    target.loadingBottom = null;

    // Listeners are removed before the view references are dropped, since the removal needs the
    // view.
    emptyDescEndView.setOnClickListener(null);
    emptyDescEndView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
