/*
 * Puts the fragment's title and body text views into its fields from the layout. Debounced taps on
 * the toolbar back arrow go to toolbarBackClick, which receives the tapped view.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

/**
 * Binds FaqsAnswerFragment's title and text views and the toolbar back. Every lookup is required.
 */
public class FaqsAnswerFragment_ViewBinding implements Unbinder {

    public FaqsAnswerFragment_ViewBinding(final FaqsAnswerFragment target, View source) {
        // Each lookup throws if the id is missing or the view is not a TextView.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.faqs_answer_title_text_view, "field 'titleTextView'", TextView.class);
        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.faqs_answer_body_text_view, "field 'bodyTextView'", TextView.class);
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
     * Clears nothing: the fields and the listener stay set.
     */
    @Override
    public void unbind() {
    }
}
