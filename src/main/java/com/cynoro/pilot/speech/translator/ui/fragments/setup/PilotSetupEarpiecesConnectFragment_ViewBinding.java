/*
 * Connects the earpiece-connect screen's views to its click handlers. The constructor looks up the
 * back, OK and troubleshooting views in the inflated layout, keeps each one, and gives each a
 * debouncing listener that calls the matching fragment method. unbind must follow exactly once: it
 * drops the fragment reference and detaches every listener, so the views no longer point at the
 * fragment.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupEarpiecesConnectFragment_ViewBinding implements Unbinder {
    private PilotSetupEarpiecesConnectFragment target;
    private View toolbarBackView;
    private View okButtonView;
    private View troubleshootingTextView;

    public PilotSetupEarpiecesConnectFragment_ViewBinding(PilotSetupEarpiecesConnectFragment fragment, View view) {
        this.target = fragment;
        // findRequiredView throws when the id is absent, and its text names the handler in that
        // error. The second lookup below returns the same view, so the listener lands on the one
        // kept here and later cleared in unbind.
        toolbarBackView = Utils.findRequiredView(view, R.id.toolbarBackButton, "method 'toolbarBackClick'");
        Utils.findRequiredView(view, R.id.toolbarBackButton, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.toolbarBackClick(view);
            }
        });
        okButtonView = Utils.findRequiredView(view, R.id.okButton, "method 'okButtonlick'");
        Utils.findRequiredView(view, R.id.okButton, "method 'okButtonlick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.okButtonlick(view);
            }
        });
        troubleshootingTextView = Utils.findRequiredView(view, R.id.troubleshootingTextView, "method 'troubleshootingTextViewClick'");
        Utils.findRequiredView(view, R.id.troubleshootingTextView, "method 'troubleshootingTextViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.troubleshootingTextViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PilotSetupEarpiecesConnectFragment target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        troubleshootingTextView.setOnClickListener(null);
        troubleshootingTextView = null;
    }
}
