package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupEarpiecesConnectFragment_ViewBinding implements Unbinder {
    public PilotSetupEarpiecesConnectFragment_ViewBinding(PilotSetupEarpiecesConnectFragment fragment, View view) {
        Utils.findRequiredView(view, R.id.toolbarBackButton, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.toolbarBackClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.okButton, "method 'okButtonlick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.okButtonlick(view);
            }
        });
        Utils.findRequiredView(view, R.id.troubleshootingTextView, "method 'troubleshootingTextViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.troubleshootingTextViewClick(view);
            }
        });
    }
}
