/*
 * Wires the email screen's views to NonSupportedLangsEmailFragment. The constructor finds the hint
 * text, email field and submit button by id and stores them in the fragment's fields. It attaches
 * click listeners that call the fragment's submit, toolbar-back and cancel handlers, and keeps
 * each view that has a listener so unbind can detach it. unbind may run only once; after it, the
 * fragment's view fields are null.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class NonSupportedLangsEmailFragment_ViewBinding implements Unbinder {
    private NonSupportedLangsEmailFragment target;
    private View letMeKnowButtonView;
    private View toolbarBackView;
    private View cancelTextView;

    public NonSupportedLangsEmailFragment_ViewBinding(final NonSupportedLangsEmailFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another type. A layout change therefore fails at bind time rather
        // than at first use.
        target.questionWithLangTextView = Utils.findRequiredViewAsType(source, R.id.page_non_supported_languages_email_hint_text_view, "field 'questionWithLangTextView'", TextView.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.page_non_supported_languages_email_edit_text, "field 'emailEditText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.page_non_supported_languages_button, "field 'letMeKnowButton' and method 'letMeKnowButtonClick'");
        target.letMeKnowButton = Utils.castView(view, R.id.page_non_supported_languages_button, "field 'letMeKnowButton'", Button.class);
        letMeKnowButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a double tap on the button submits the email only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.letMeKnowButtonClick();
            }
        });
        // The toolbar back and cancel views get listeners but no fragment field, so only this
        // class holds references to them.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toolbarBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.page_non_supported_languages_cancel_text_view, "method 'cancelTextViewClick'");
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelTextViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        NonSupportedLangsEmailFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.questionWithLangTextView = null;
        target.emailEditText = null;
        target.letMeKnowButton = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so views
        // that outlive it do not keep it reachable.
        letMeKnowButtonView.setOnClickListener(null);
        letMeKnowButtonView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
