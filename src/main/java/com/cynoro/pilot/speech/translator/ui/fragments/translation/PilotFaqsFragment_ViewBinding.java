/*
 * Binds the FAQ list screen. It assigns the recycler view, sends toolbar back taps to
 * toolbarBackClick, and attaches a text watcher to the search field that forwards each change to
 * searchEditTextChanged.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotFaqsFragment_ViewBinding implements Unbinder {
  public PilotFaqsFragment_ViewBinding(final PilotFaqsFragment target, View source) {
    target.supportRecyclerView = Utils.findRequiredViewAsType(source, R.id.support_recycler_view, "field 'supportRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBackClick(v);
      }
    });
    // Reuses the same local variable for the search field once the back button's listener is set.
    view = Utils.findRequiredView(source, R.id.search_edit_text, "method 'searchEditTextChanged'");
    // Only onTextChanged forwards, and the before and after callbacks do nothing, so each edit
    // triggers one filter call.
    textWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
      }
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         target.searchEditTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  public void unbind() {
  }

  private TextWatcher textWatcher;
}
