/*
 * Fills CountryCodeListFragment's search, list and title fields from the inflated layout. It
 * forwards debounced taps on the toolbar back button to toolbarBackClick. Each lookup is required,
 * so a missing id fails when the fragment binds. The fragment attaches the search view's click and
 * query listeners itself.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class CountryCodeListFragment_ViewBinding implements Unbinder {
  public CountryCodeListFragment_ViewBinding(final CountryCodeListFragment fragment,
      View source) {
    fragment.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    fragment.languagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.languages_rv, "field 'languagesRecyclerView'", RecyclerView.class);
    fragment.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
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
