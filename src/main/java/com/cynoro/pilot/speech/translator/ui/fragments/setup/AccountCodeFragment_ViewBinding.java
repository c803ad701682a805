/*
 * Wires the account code screen to its fragment: the message text, the code field and the verify
 * button go into fragment fields, and taps on the verify button and the toolbar back arrow go to
 * verifyButtonClick and toolbarBackClick.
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

/**
 * Binds the views and click handlers of AccountCodeFragment when ButterKnife.bind runs in
 * onViewCreated. Every lookup is required.
 */
public class AccountCodeFragment_ViewBinding implements Unbinder {

    public AccountCodeFragment_ViewBinding(final AccountCodeFragment f, View view) {
        f.codeMessageTextView = Utils.findRequiredViewAsType(view, R.id.codeMessageTextView, "field 'codeMessageTextView'", TextView.class);
        f.codeEditText = Utils.findRequiredViewAsType(view, R.id.codeEditText, "field 'codeEditText'", EditText.class);

        // One lookup serves both the field and the click handler, so the error text names both if
        // the id is missing from the layout.
        View verifyButtonView = Utils.findRequiredView(view, R.id.verifyButton, "field 'verifyButton' and method 'verifyButtonClick'");
        // Throws if the view with this id is not a Button.
        f.verifyButton = Utils.castView(verifyButtonView, R.id.verifyButton, "field 'verifyButton'", Button.class);
        // The debouncing listener drops a second tap that comes before the first has been handled.
        verifyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                f.verifyButtonClick();
            }
        });

        // The back arrow gets only a handler, so no reference to it is kept.
        Utils.findRequiredView(view, R.id.toolbarBack, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                f.toolbarBackClick();
            }
        });
    }

    /**
     * Clears nothing: the fields and listeners set above stay in place.
     */
    @Override
    public void unbind() {
    }
}
