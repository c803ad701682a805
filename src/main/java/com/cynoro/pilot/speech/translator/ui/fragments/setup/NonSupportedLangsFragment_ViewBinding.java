/*
 * Connects the language picker's views to NonSupportedLangsFragment. The constructor finds the
 * Next button, the autocomplete field, the toolbar back view and the cancel view by id, and fills
 * the fragment's two view fields. Clicks go to nextButtonClick, toolbarBackClick and
 * cancelTextViewClick, and every text change in the field goes to
 * languageAutoCompleteTextViewChanged through a TextWatcher. unbind undoes each of these steps
 * once.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class NonSupportedLangsFragment_ViewBinding implements Unbinder {
    private NonSupportedLangsFragment target;
    private View nextButtonView;
    /**
     * This has the same name as the fragment's field but is a separate reference, kept here only
     * so unbind can remove the watcher.
     */
    private View languageAutoCompleteTextView;
    private View toolbarBackView;
    private View cancelTextView;

    /**
     * The instance is stored because removeTextChangedListener needs the same object that was
     * added.
     */
    private TextWatcher languageTextWatcher;

    public NonSupportedLangsFragment_ViewBinding(final NonSupportedLangsFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.fragment_choose_language_next_button, "field 'nextButton' and method 'nextButtonClick'");
        target.nextButton = Utils.castView(view, R.id.fragment_choose_language_next_button, "field 'nextButton'", Button.class);
        nextButtonView = view;
        // Debouncing makes a quick double tap on Next run nextButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nextButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_not_supported_language_text_view, "field 'languageAutoCompleteTextView' and method 'languageAutoCompleteTextViewChanged'");
        target.languageAutoCompleteTextView = Utils.castView(view, R.id.fragment_not_supported_language_text_view, "field 'languageAutoCompleteTextView'", AutoCompleteTextView.class);
        // Only onTextChanged forwards to the fragment; the before and after hooks do nothing. The
        // fragment's check therefore runs on every edit, including text written into the field
        // when a dropdown row is chosen.
        languageTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.languageAutoCompleteTextViewChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        languageAutoCompleteTextView = view;
        ((TextView) view).addTextChangedListener(languageTextWatcher);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toolbarBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_not_supported_language_cancel_text_view, "method 'cancelTextViewClick'");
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
        NonSupportedLangsFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nextButton = null;
        target.languageAutoCompleteTextView = null;

        ((TextView) languageAutoCompleteTextView).removeTextChangedListener(languageTextWatcher);
        languageTextWatcher = null;
        languageAutoCompleteTextView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
