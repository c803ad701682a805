/*
 * Connects VoiceToneFragment to its inflated layout. Six views are put into fragment fields, and
 * nine views get debounced click listeners that call the matching fragment method with the tapped
 * view. Every clickable view is also kept in a field of this binding, because unbind needs it to
 * detach the listener, and three of them have no fragment field at all. The constructor runs on
 * the UI thread. unbind may be called once after construction; a second call throws.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class VoiceToneFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    private VoiceToneFragment target;

    /**
     * Clickable views are held here only so unbind can remove their listeners.
     */
    private View languageTextViewView;

    private View flagImageViewView;

    private View maleImageButtonView;

    private View femaleImageButtonView;

    private View startButtonView;

    /**
     * The toolbar buttons and the two play views have no fragment field, so these fields are the
     * only references to them.
     */
    private View toolbarAccountView;

    private View toolbarInfoView;

    private View playImageViewView;

    private View playTextViewView;

    @UiThread
    public VoiceToneFragment_ViewBinding(final VoiceToneFragment target, View source) {
        this.target = target;

        // One variable is reused for each lookup below before its view is stored in its own field.
        View view;
        // findRequiredView throws when the id is missing, with a message naming both the field and
        // the handler.
        view = Utils.findRequiredView(source, R.id.languageTextView, "field 'languageTextView' and method 'languageTextViewClick'");
        // castView throws if the found view is not a TextView.
        target.languageTextView = Utils.castView(view, R.id.languageTextView, "field 'languageTextView'", TextView.class);
        languageTextViewView = view;
        // Debounced, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.languageTextViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flagImageView, "field 'flagImageView' and method 'flagImageViewClick'");
        target.flagImageView = Utils.castView(view, R.id.flagImageView, "field 'flagImageView'", ImageView.class);
        flagImageViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flagImageViewClick(v);
            }
        });
        // The description is only displayed, so it gets a field but no listener and is not kept
        // here.
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.maleImageButton, "field 'maleImageButton' and method 'maleImageButtonClick'");
        target.maleImageButton = Utils.castView(view, R.id.maleImageButton, "field 'maleImageButton'", ImageButton.class);
        maleImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.maleImageButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.femaleImageButton, "field 'femaleImageButton' and method 'femaleImageButtonClick'");
        target.femaleImageButton = Utils.castView(view, R.id.femaleImageButton, "field 'femaleImageButton'", ImageButton.class);
        femaleImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.femaleImageButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.startButton, "field 'startButton' and method 'startButtonClick'");
        target.startButton = Utils.castView(view, R.id.startButton, "field 'startButton'", Button.class);
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startButtonClick(v);
            }
        });
        // Handler only: the fragment has no field for the account button.
        view = Utils.findRequiredView(source, R.id.toolbarAccountImageButton, "method 'toolbarAccountClick'");
        toolbarAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarAccountClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbarInfoImageButton, "method 'toolbarInfoClick'");
        toolbarInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarInfoClick(v);
            }
        });
        // The play icon and the play label each have their own handler in the fragment.
        view = Utils.findRequiredView(source, R.id.playImageView, "method 'playImageViewClick'");
        playImageViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playImageViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.playTextView, "method 'playTextViewClick'");
        playTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playTextViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy, because the field is nulled before the fragment's fields are cleared.
        VoiceToneFragment target = this.target;
        // A second unbind lands here, since the first one set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above catches any later call.
        this.target = null;

        // After unbind the fragment no longer holds references to views of a destroyed layout.
        target.languageTextView = null;
        target.flagImageView = null;
        target.descriptionTextView = null;
        target.maleImageButton = null;
        target.femaleImageButton = null;
        target.startButton = null;

        // The anonymous listeners capture the fragment, so removing them means the views stop
        // holding it; each reference is then dropped.
        languageTextViewView.setOnClickListener(null);
        languageTextViewView = null;
        flagImageViewView.setOnClickListener(null);
        flagImageViewView = null;
        maleImageButtonView.setOnClickListener(null);
        maleImageButtonView = null;
        femaleImageButtonView.setOnClickListener(null);
        femaleImageButtonView = null;
        startButtonView.setOnClickListener(null);
        startButtonView = null;
        toolbarAccountView.setOnClickListener(null);
        toolbarAccountView = null;
        toolbarInfoView.setOnClickListener(null);
        toolbarInfoView = null;
        playImageViewView.setOnClickListener(null);
        playImageViewView = null;
        playTextViewView.setOnClickListener(null);
        playTextViewView = null;
    }
}
