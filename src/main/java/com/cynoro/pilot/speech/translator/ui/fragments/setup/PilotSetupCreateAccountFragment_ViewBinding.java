/*
 * Binds PilotSetupCreateAccountFragment's views. The terms text view goes into the fragment's
 * field, the button with id fragment_choose_language_next_button calls chooseLangButtonClick, and
 * the toolbar back view calls toolbarBackClick. unbind, allowed once, sets the field to null and
 * removes both listeners.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupCreateAccountFragment_ViewBinding implements Unbinder {
    private PilotSetupCreateAccountFragment target;
    private View chooseLangButtonView;
    private View toolbarBackView;

    public PilotSetupCreateAccountFragment_ViewBinding(final PilotSetupCreateAccountFragment target, View source) {
        this.target = target;
        // Fails at bind time with IllegalStateException if the layout lacks this id or the view is
        // not a TextView.
        target.tosLinkTextView = Utils.findRequiredViewAsType(source, R.id.fragment_language_choose_tos, "field 'tosLinkTextView'", TextView.class);
        View view;
        // This layout's choose-language button carries the next-button id, and the binding finds
        // it only by that id.
        view = Utils.findRequiredView(source, R.id.fragment_choose_language_next_button, "method 'chooseLangButtonClick'");
        chooseLangButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseLangButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toolbarBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        PilotSetupCreateAccountFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tosLinkTextView = null;

        // Removing the listeners drops the references from the views to the fragment.
        chooseLangButtonView.setOnClickListener(null);
        chooseLangButtonView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
