/*
 * Binds the terms-of-service fragment's text view and wires its toolbar back id to
 * toolbarBackClick, failing at construction if either required id is missing from source.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsOfServiceFragment_ViewBinding implements Unbinder {

    public TermsOfServiceFragment_ViewBinding(final TermsOfServiceFragment fragment, View source) {
        fragment.textTextView = Utils.findRequiredViewAsType(source, 2131297025, "field 'textTextView'", TextView.class);
        // The back view is not kept; only its debounced listener holds the fragment.
        Utils.findRequiredView(source, 2131297059, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.toolbarBackClick(p0);
            }
        });
    }


    public void unbind() {}
}
