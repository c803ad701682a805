/*
 * Connects AccountProfileEditFragment's view fields and handler methods to the inflated layout and
 * later detaches them. The constructor looks up each id, stores the view in the matching fragment
 * field, and attaches click listeners or text watchers that call the fragment's handlers. It also
 * keeps its own references to the views and watchers that got listeners. unbind clears the
 * fragment's fields, removes each watcher and click listener, and marks the binding as cleared, so
 * it can run only once per instance.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;

public class AccountProfileEditFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; null means the bindings were
     * already cleared.
     */
    private AccountProfileEditFragment target;
    /**
     * Views that received a listener, held here so unbind can still detach them after the
     * fragment's own fields are nulled.
     */
    private View addAvatarImageView;
    private View firstNameEditTextView;
    private View lastNameEditTextView;
    private View emailEditTextView;
    private View addAvatarTextView;
    private View removeAvatarTextView;
    private View infoImageView;
    private View toolbarBackView;
    private View submitButtonView;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher firstNameTextWatcher;
    private TextWatcher lastNameTextWatcher;
    private TextWatcher emailTextWatcher;

    public AccountProfileEditFragment_ViewBinding(final AccountProfileEditFragment fragment, View view) {
        this.target = fragment;
        // findRequiredView throws if the layout lacks the id, and the description string names the
        // field and method in that error; castView checks the view's type the same way.
        View view2 = Utils.findRequiredView(view, R.id.addAvatarImageView, "field 'addAvatarImageView' and method 'addAvatarImageViewClick'");
        fragment.addAvatarImageView = Utils.castView(view2, R.id.addAvatarImageView, "field 'addAvatarImageView'", ImageView.class);
        addAvatarImageView = view2;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap runs the handler once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragment.addAvatarImageViewClick();
            }
        });
        // Views without handlers are only looked up and stored; unbind just nulls their fragment
        // fields.
        fragment.avatarImage = Utils.findRequiredViewAsType(view, R.id.avatarCircleImageView, "field 'avatarImage'", AvatarCircleImageView.class);
        view2 = Utils.findRequiredView(view, R.id.firstNameEditText, "field 'firstNameEditText' and method 'onFirstNameTextChanged'");
        fragment.firstNameEditText = Utils.castView(view2, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
        // Only onTextChanged forwards to the fragment, matching its TEXT_CHANGED callback; the
        // before and after hooks do nothing. It also fires on text set from code.
        this.firstNameTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onFirstNameTextChanged();
            }
        };
        firstNameEditTextView = view2;
        ((TextView) view2).addTextChangedListener(this.firstNameTextWatcher);
        view2 = Utils.findRequiredView(view, R.id.lastNameEditText, "field 'lastNameEditText' and method 'onLastNameTextChanged'");
        fragment.lastNameEditText = Utils.castView(view2, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
        this.lastNameTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onLastNameTextChanged();
            }
        };
        lastNameEditTextView = view2;
        ((TextView) view2).addTextChangedListener(this.lastNameTextWatcher);
        // The email watcher follows the same pattern as the two name watchers.
        view2 = Utils.findRequiredView(view, R.id.emailEditText, "field 'emailEditText' and method 'onEmailTextChanged'");
        fragment.emailEditText = Utils.castView(view2, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        this.emailTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onEmailTextChanged();
            }
        };
        emailEditTextView = view2;
        ((TextView) view2).addTextChangedListener(this.emailTextWatcher);
        view2 = Utils.findRequiredView(view, R.id.addAvatarTextView, "field 'addAvatarTextView' and method 'addAvatarTextViewClick'");
        fragment.addAvatarTextView = Utils.castView(view2, R.id.addAvatarTextView, "field 'addAvatarTextView'", TextView.class);
        addAvatarTextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragment.addAvatarTextViewClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.removeAvatarTextView, "field 'removeAvatarTextView' and method 'removeAvatarTextViewClick'");
        fragment.removeAvatarTextView = Utils.castView(view2, R.id.removeAvatarTextView, "field 'removeAvatarTextView'", TextView.class);
        removeAvatarTextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragment.removeAvatarTextViewClick();
            }
        });
        // Plain lookups with no listener, so they have no entry among this class's own view
        // fields.
        fragment.tosLinkTextView = Utils.findRequiredViewAsType(view, R.id.tosLinkTextView, "field 'tosLinkTextView'", TextView.class);
        fragment.errorImageView = Utils.findRequiredViewAsType(view, R.id.errorImageView, "field 'errorImageView'", ImageView.class);
        view2 = Utils.findRequiredView(view, R.id.infoImageView, "field 'infoImageView' and method 'infoImageViewClick'");
        fragment.infoImageView = Utils.castView(view2, R.id.infoImageView, "field 'infoImageView'", ImageView.class);
        infoImageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragment.infoImageViewClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.toolbarBack, "field 'toolbarBack' and method 'toolbarBackClick'");
        fragment.toolbarBack = Utils.castView(view2, R.id.toolbarBack, "field 'toolbarBack'", ImageView.class);
        toolbarBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragment.toolbarBackClick();
            }
        });
        // This is how the fragment's id-less submit handler is attached to the save button.
        view2 = Utils.findRequiredView(view, R.id.saveButton, "field 'saveButton' and method 'submitButtonClick'");
        fragment.saveButton = Utils.castView(view2, R.id.saveButton, "field 'saveButton'", Button.class);
        submitButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                fragment.submitButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled before any cleanup, so a second unbind throws
        // instead of running twice.
        AccountProfileEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null, so fragment code must not touch its
        // views once unbind has run.
        target.addAvatarImageView = null;
        target.avatarImage = null;
        target.firstNameEditText = null;
        target.lastNameEditText = null;
        target.emailEditText = null;
        target.addAvatarTextView = null;
        target.removeAvatarTextView = null;
        target.tosLinkTextView = null;
        target.errorImageView = null;
        target.infoImageView = null;
        target.toolbarBack = null;
        target.saveButton = null;

        ((TextView) firstNameEditTextView).removeTextChangedListener(firstNameTextWatcher);
        firstNameTextWatcher = null;
        firstNameEditTextView = null;
        ((TextView) lastNameEditTextView).removeTextChangedListener(lastNameTextWatcher);
        lastNameTextWatcher = null;
        lastNameEditTextView = null;
        ((TextView) emailEditTextView).removeTextChangedListener(emailTextWatcher);
        emailTextWatcher = null;
        emailEditTextView = null;
        // Clearing click listeners leaves the views with no reference back to the fragment.
        addAvatarImageView.setOnClickListener(null);
        addAvatarImageView = null;
        addAvatarTextView.setOnClickListener(null);
        addAvatarTextView = null;
        removeAvatarTextView.setOnClickListener(null);
        removeAvatarTextView = null;
        infoImageView.setOnClickListener(null);
        infoImageView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
