/*
 * Binds LanguagesListFragment's fields to its layout and attaches click handlers for the skip
 * text, the info icon and the toolbar back button. A view that is both a field and a click target
 * is looked up once and cast to the field type, so the field and the listener refer to the same
 * view. Every lookup is required and fails at bind time if the id is missing from the layout or
 * has the wrong type.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class LanguagesListFragment_ViewBinding implements Unbinder {
  public LanguagesListFragment_ViewBinding(final LanguagesListFragment fragment,
      View source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTextView' and method 'skipTextViewClick'");
    fragment.skipTextView = Utils.castView(view, R.id.skip_tv, "field 'skipTextView'", TextView.class);
    // Debounced so a quick double tap does not run skip navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        fragment.skipTextViewClick();
      }
    });
    fragment.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    fragment.languagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.languages_rv, "field 'languagesRecyclerView'", RecyclerView.class);
    fragment.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    fragment.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_info, "field 'toolbarInfo' and method 'toolbarInfoClick'");
    fragment.toolbarInfo = Utils.castView(view, R.id.toolbar_info, "field 'toolbarInfo'", ImageView.class);
    // Debounced so repeat taps on the info icon do not show the dialog twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        fragment.toolbarInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
    // Back taps are debounced in the same way, so one navigation runs per tap burst.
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
