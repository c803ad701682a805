/*
 * Connects AccountEnterPhoneFragment to its inflated layout. Each bound field is looked up by id
 * and cast to its widget type, and four clickable views get listeners that forward to the
 * fragment's handlers. Utils.findRequiredView throws if an id is missing, and the description
 * string names the field or method in that error. DebouncingOnClickListener ignores further clicks
 * until the current one has been handled, so a fast double tap on next does not run
 * confirmPhoneNumber twice.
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

public class AccountEnterPhoneFragment_ViewBinding implements Unbinder {

    public AccountEnterPhoneFragment_ViewBinding(final AccountEnterPhoneFragment f, View view) {
        f.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);

        // Country name and prefix get separate listeners and handlers, though both handlers open
        // the country list.
        View view2131296469 = Utils.findRequiredView(view, R.id.countryTextView, "field 'countryTextView' and method 'countryTextViewClick'");
        f.countryTextView = Utils.castView(view2131296469, R.id.countryTextView, "field 'countryTextView'", TextView.class);
        view2131296469.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                f.countryTextViewClick();
            }
        });

        View view2131296811 = Utils.findRequiredView(view, R.id.prefixTextView, "field 'prefixTextView' and method 'prefixTextViewClick'");
        f.prefixTextView = Utils.castView(view2131296811, R.id.prefixTextView, "field 'prefixTextView'", TextView.class);
        view2131296811.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                f.prefixTextViewClick();
            }
        });

        f.phoneEditText = Utils.findRequiredViewAsType(view, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);

        View view2131296763 = Utils.findRequiredView(view, R.id.nextButton, "field 'nextButton' and method 'nextButtonClick'");
        f.nextButton = Utils.castView(view2131296763, R.id.nextButton, "field 'nextButton'", Button.class);
        view2131296763.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
            	// The clicked view is passed on, though nextButtonClick only calls
            	// confirmPhoneNumber.
            	f.nextButtonClick(view4);
            }
        });

        // toolbarBack has no field; it is looked up only to attach the back handler.
        Utils.findRequiredView(view, R.id.toolbarBack, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
            	f.toolbarBackClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
