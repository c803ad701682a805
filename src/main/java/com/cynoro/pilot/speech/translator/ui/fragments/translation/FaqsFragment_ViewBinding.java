/*
 * Puts the article list into the fragment's field and sends debounced taps on the toolbar back
 * arrow to toolbarBackClick along with the tapped view.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

/**
 * Binds FaqsFragment's article list and toolbar back. Both lookups are required.
 */
public class FaqsFragment_ViewBinding implements Unbinder {

    public FaqsFragment_ViewBinding(final FaqsFragment target, View source) {
        target.faqsRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqs_recycler_view, "field 'faqsRecyclerView'", RecyclerView.class);
        // The back arrow gets a handler but no field.
        View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBackClick(v);
            }
        });
    }

    /**
     * Clears nothing, so the field and the listener stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
