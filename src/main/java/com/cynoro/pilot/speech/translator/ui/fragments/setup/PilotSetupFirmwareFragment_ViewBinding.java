/*
 * Binds the firmware screen's views into the fragment's fields and wires the OK and toolbar back
 * buttons to okButtonClick and toolbarBackClick through debouncing listeners. The constructor runs
 * inside ButterKnife.bind at the start of the fragment's onViewCreated, before any field is used
 * there. unbind clears each field and listener once, so the fields are null afterwards and a
 * second call throws.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotSetupFirmwareFragment_ViewBinding implements Unbinder {
    private PilotSetupFirmwareFragment target;
    private View okButtonView;
    private View toolbarBackView;

    public PilotSetupFirmwareFragment_ViewBinding(PilotSetupFirmwareFragment fragment, View view) {
        this.target = fragment;
        fragment.earpieceImageView = Utils.findRequiredViewAsType(view, R.id.earpieceImageView, "field 'earpieceImageView'", ImageView.class);
        // One lookup serves both the okButton field and the click listener, and the view is kept
        // so unbind can detach the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.okButton, "field 'okButton' and method 'okButtonClick'");
        // castView throws when the view is not a Button.
        fragment.okButton = Utils.castView(findRequiredView, R.id.okButton, "field 'okButton'", Button.class);
        okButtonView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.okButtonClick(view);
            }
        });
        // Each findRequiredViewAsType throws when the id is missing or the view has another type,
        // so a layout change fails at bind time rather than at first use.
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        fragment.descTextView = Utils.findRequiredViewAsType(view, R.id.descTextView, "field 'descTextView'", TextView.class);
        fragment.infoTitleTextView = Utils.findRequiredViewAsType(view, R.id.infoTitleTextView, "field 'infoTitleTextView'", TextView.class);
        fragment.infoTextView = Utils.findRequiredViewAsType(view, R.id.infoTextView, "field 'infoTextView'", TextView.class);
        fragment.notCloseAppTextView = Utils.findRequiredViewAsType(view, R.id.notCloseAppTextView, "field 'notCloseAppTextView'", TextView.class);

        toolbarBackView = Utils.findRequiredView(view, R.id.toolbarBackButton, "method 'toolbarBackClick'");
        // Looking up the same id again returns the view kept above, which is the one unbind
        // clears.
        Utils.findRequiredView(view, R.id.toolbarBackButton, "method 'toolbarBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.toolbarBackClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PilotSetupFirmwareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled so the fragment keeps no views after unbinding.
        target.earpieceImageView = null;
        target.okButton = null;
        target.progressBar = null;
        target.descTextView = null;
        target.infoTitleTextView = null;
        target.infoTextView = null;
        target.notCloseAppTextView = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
