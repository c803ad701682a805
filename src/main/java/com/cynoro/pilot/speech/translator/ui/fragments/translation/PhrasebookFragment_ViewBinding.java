/*
 * Looks up each view the phrasebook fragment needs by id, assigns it to the fragment's fields, and
 * attaches debouncing click listeners that forward to its three click handlers. The views for the
 * clickable items are also kept here so unbind can remove their listeners; unbind nulls every
 * field it set and may run only once.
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

public class PhrasebookFragment_ViewBinding implements Unbinder {
  private PhrasebookFragment target;
  private View emptyDescEndTextView;
  private View translationHistoryTextView;
  private View toolbarBackView;

  public PhrasebookFragment_ViewBinding(final PhrasebookFragment target, View source) {
    this.target = target;
    View view;
    // Each findRequired call throws if the id is missing or, for the typed variants, if the view
    // is not of the expected class, so binding fails early rather than leaving a null field.
    target.emptyDescTextView = Utils.findRequiredViewAsType(source, R.id.empty_desc_text_view, "field 'emptyDescTextView'", TextView.class);
    // Found once as a plain View and then cast, because the same view serves both as the
    // emptyDescEndTextView field and as the click source.
    view = Utils.findRequiredView(source, R.id.empty_desc_end_text_view, "field 'emptyDescEndTextView' and method 'emptyDescEndTextViewClick'");
    target.emptyDescEndTextView = Utils.castView(view, R.id.empty_desc_end_text_view, "field 'emptyDescEndTextView'", TextView.class);
    emptyDescEndTextView = view;
    // Repeated taps in quick succession are dropped by the debouncing listener, so a rapid double
    // tap triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.emptyDescEndTextViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.translation_history_text_view, "field 'translationHistoryTextView' and method 'translationHistoryTextViewClick'");
    target.translationHistoryTextView = Utils.castView(view, R.id.translation_history_text_view, "field 'translationHistoryTextView'", TextView.class);
    translationHistoryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.translationHistoryTextViewClick(view);
      }
    });
    target.phrasebookRecyclerView = Utils.findRequiredViewAsType(source, R.id.phrasebook_recycler_view, "field 'phrasebookRecyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.loadingBottom = Utils.findRequiredViewAsType(source, R.id.loading_bottom, "field 'loadingBottom'", AVLoadingIndicatorView.class);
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
    PhrasebookFragment target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.emptyDescTextView = null;
    target.emptyDescEndTextView = null;
    target.translationHistoryTextView = null;
    target.phrasebookRecyclerView = null;
    target.loading = null;
    target.loadingBottom = null;

    // Listeners are removed through the views kept in this class, since the fragment's own fields
    // were already nulled above.
    emptyDescEndTextView.setOnClickListener(null);
    emptyDescEndTextView = null;
    translationHistoryTextView.setOnClickListener(null);
    translationHistoryTextView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
