/*
 * Puts the fragment's e-mail field, message field and send button into its fields from the layout.
 * Debounced taps on the send button and the toolbar back arrow go to sendButtonClick and
 * toolbarBackClick.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

/**
 * Binds DoorbellFragment's two fields, the send button and the toolbar back. Every lookup is
 * required.
 */
public class DoorbellFragment_ViewBinding implements Unbinder {

    public DoorbellFragment_ViewBinding(final DoorbellFragment target, View source) {
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.doorbellEmailEditText, "field 'emailEditText'", EditText.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.doorbellMessageEditText, "field 'messageEditText'", EditText.class);
        // One lookup serves both the sendButton field and its handler.
        View view = Utils.findRequiredView(source, R.id.doorbellSendButton, "field 'sendButton' and method 'sendButtonClick'");
        // Throws if the view is not a Button.
        target.sendButton = Utils.castView(view, R.id.doorbellSendButton, "field 'sendButton'", Button.class);
        // A quick double tap sends the form once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendButtonClick();
            }
        });
        // The variable is reused; the back arrow gets a handler but no field.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBackClick();
            }
        });
    }

    /**
     * Clears nothing, so the fields and listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
