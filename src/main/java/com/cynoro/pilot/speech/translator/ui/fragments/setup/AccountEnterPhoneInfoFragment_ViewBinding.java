/*
 * Attaches click listeners to the info screen's next and back views, forwarding to nextButtonClick
 * and toolbarBackClick. No fields are bound because the fragment holds no view references. A
 * missing id makes findRequiredView throw with the method name in the message.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class AccountEnterPhoneInfoFragment_ViewBinding implements Unbinder {

    public AccountEnterPhoneInfoFragment_ViewBinding(final AccountEnterPhoneInfoFragment f, View view) {
        Utils.findRequiredView(view, R.id.nextButton, "method 'nextButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                f.nextButtonClick();
            }
        });

        Utils.findRequiredView(view, R.id.toolbarBack, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                f.toolbarBackClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
