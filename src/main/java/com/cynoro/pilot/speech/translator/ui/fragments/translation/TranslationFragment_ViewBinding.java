/*
 * Connects TranslationFragment to its layout. The constructor finds each required view by id,
 * stores it in the matching fragment field, and routes clicks and text edits to fragment methods.
 * Views that carry a listener are also kept in this object's own fields so unbind can detach those
 * listeners later. unbind is meant to run once after construction: it nulls the fragment's view
 * fields, removes the text watcher and click listeners, and drops its own references. A second
 * call throws, because the first one clears target.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.components.views.PulseButton;

public class TranslationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this object fills; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private TranslationFragment target;
    /**
     * Each of these views has a listener attached in the constructor and is held only so unbind
     * can remove that listener.
     */
    private View fromLangFlagView;
    private View toLangFlagView;
    private View nativeEditTextView;
    private View reverseView;
    private View playTtsView;
    private View copyView;
    private View keyboardView;
    private View bookmarkView;
    private View toolbarAccountView;
    private View toolbarPhrasebookView;
    private View translateView;
    private View cancelView;

    /**
     * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind; a
     * new instance would not match.
     */
    private TextWatcher nativeEditTextWatcher;

    /**
     * The fragment fields written here are set from another class in the same package, so none of
     * them can be private.
     */
    public TranslationFragment_ViewBinding(TranslationFragment fragment, View view) {
        this.target = fragment;
        // A missing id or a view of the wrong class fails right here with an exception naming the
        // field, not later as a null in the fragment.
        fragment.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);

        // The view is fetched once as a plain View so the same reference can be cast into the
        // fragment field and also kept here for the listener.
        View fromLangFlagView = Utils.findRequiredView(view, R.id.fromLangFlagImageView, "field 'fromLangFlagImageView' and method 'fromLangFlagImageViewClick'");
        fragment.fromLangFlagImageView = Utils.castView(fromLangFlagView, R.id.fromLangFlagImageView, "field 'fromLangFlagImageView'", ImageView.class);
        this.fromLangFlagView = fromLangFlagView;
        // The debouncing listener drops rapid repeat taps, so fromLangFlagImageViewClick is not
        // run twice for one double tap.
        fromLangFlagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.fromLangFlagImageViewClick(clickedView);
            }
        });

        View toLangFlagView = Utils.findRequiredView(view, R.id.toLangFlagImageView, "field 'toLangFlagImageView' and method 'toLangFlagImageViewClick'");
        fragment.toLangFlagImageView = Utils.castView(toLangFlagView, R.id.toLangFlagImageView, "field 'toLangFlagImageView'", ImageView.class);
        this.toLangFlagView = toLangFlagView;
        toLangFlagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.toLangFlagImageViewClick(clickedView);
            }
        });

        View nativeEditTextView = Utils.findRequiredView(view, R.id.nativeEditText, "field 'nativeEditText' and method 'nativeEditTextTextChanged'");
        fragment.nativeEditText = Utils.castView(nativeEditTextView, R.id.nativeEditText, "field 'nativeEditText'", EditText.class);
        // Only onTextChanged forwards to the fragment, so every edit, typing or setText, calls
        // nativeEditTextTextChanged once with no arguments.
        nativeEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                fragment.nativeEditTextTextChanged();
            }

            // The before and after callbacks are left empty on purpose; the fragment only needs to
            // know that the text changed.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // The watcher is attached right after this, through a cast to TextView, since the field
        // was typed as a plain View.
        this.nativeEditTextView = nativeEditTextView;
        ((TextView) nativeEditTextView).addTextChangedListener(nativeEditTextWatcher);

        // Bound without a listener, so it is not kept in a field here and unbind only nulls the
        // fragment reference.
        fragment.translatedEditText = Utils.findRequiredViewAsType(view, R.id.translatedEditText, "field 'translatedEditText'", EditText.class);

        View reverseView = Utils.findRequiredView(view, R.id.reverseImage, "field 'reverseImage' and method 'reverseImageClick'");
        fragment.reverseImage = Utils.castView(reverseView, R.id.reverseImage, "field 'reverseImage'", ImageView.class);
        this.reverseView = reverseView;
        reverseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.reverseImageClick(clickedView);
            }
        });

        View playTtsView = Utils.findRequiredView(view, R.id.playTtsImageView, "field 'playTtsImageView' and method 'playTtsImageViewClick'");
        fragment.playTtsImageView = Utils.castView(playTtsView, R.id.playTtsImageView, "field 'playTtsImageView'", ImageView.class);
        this.playTtsView = playTtsView;
        playTtsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.playTtsImageViewClick(clickedView);
            }
        });

        View copyView = Utils.findRequiredView(view, R.id.copyImageView, "field 'copyImageView' and method 'copyImageViewClick'");
        fragment.copyImageView = Utils.castView(copyView, R.id.copyImageView, "field 'copyImageView'", ImageView.class);
        this.copyView = copyView;
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.copyImageViewClick(clickedView);
            }
        });

        View keyboardView = Utils.findRequiredView(view, R.id.keyboardImageView, "field 'keyboardImageView' and method 'keyboardImageViewClick'");
        fragment.keyboardImageView = Utils.castView(keyboardView, R.id.keyboardImageView, "field 'keyboardImageView'", ImageView.class);
        this.keyboardView = keyboardView;
        keyboardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.keyboardImageViewClick(clickedView);
            }
        });

        View bookmarkView = Utils.findRequiredView(view, R.id.bookmarkImageView, "field 'bookmarkImageView' and method 'bookmarkImageViewClick'");
        fragment.bookmarkImageView = Utils.castView(bookmarkView, R.id.bookmarkImageView, "field 'bookmarkImageView'", ImageView.class);
        this.bookmarkView = bookmarkView;
        bookmarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.bookmarkImageViewClick(clickedView);
            }
        });

        // The account avatar is cast to the custom AvatarCircleImageView type; a layout holding a
        // plain ImageView under this id would fail the cast.
        View toolbarAccountView = Utils.findRequiredView(view, R.id.toolbarAccount, "field 'toolbarAccount' and method 'toolbarAccountClick'");
        fragment.toolbarAccount = Utils.castView(toolbarAccountView, R.id.toolbarAccount, "field 'toolbarAccount'", AvatarCircleImageView.class);
        this.toolbarAccountView = toolbarAccountView;
        toolbarAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.toolbarAccountClick(clickedView);
            }
        });

        View toolbarPhrasebookView = Utils.findRequiredView(view, R.id.toolbarPhrasebook, "field 'toolbarPhrasebook' and method 'toolbarPhrasebookClick'");
        fragment.toolbarPhrasebook = Utils.castView(toolbarPhrasebookView, R.id.toolbarPhrasebook, "field 'toolbarPhrasebook'", ImageView.class);
        this.toolbarPhrasebookView = toolbarPhrasebookView;
        toolbarPhrasebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.toolbarPhrasebookClick(clickedView);
            }
        });

        // The pulse container and pulse button get no listeners here, so any touch handling for
        // them has to be set up by the fragment itself.
        fragment.pulseContainerFrameLayout = Utils.findRequiredViewAsType(view, R.id.pulseContainerFrameLayout, "field 'pulseContainerFrameLayout'", FrameLayout.class);
        fragment.pulseButton = Utils.findRequiredViewAsType(view, R.id.pulseButton, "field 'pulseButton'", PulseButton.class);

        View translateView = Utils.findRequiredView(view, R.id.translateButton, "field 'translateButton' and method 'translateButtonClick'");
        fragment.translateButton = Utils.castView(translateView, R.id.translateButton, "field 'translateButton'", Button.class);
        this.translateView = translateView;
        translateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.translateButtonClick(clickedView);
            }
        });

        View cancelView = Utils.findRequiredView(view, R.id.cancelButton, "field 'cancelButton' and method 'cancelButtonClick'");
        fragment.cancelButton = Utils.castView(cancelView, R.id.cancelButton, "field 'cancelButton'", Button.class);
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.cancelButtonClick(clickedView);
            }
        });

        // Last lookup; if any earlier lookup threw, listeners already set remain attached and
        // unbind is never reached through this object.
        fragment.buttonsLinearLayout = Utils.findRequiredViewAsType(view, R.id.buttonsLinearLayout, "field 'buttonsLinearLayout'", LinearLayout.class);
    }

    /**
     * Clears references in two stages: first the fragment's view fields, then the listeners held
     * here, so neither side keeps the view tree alive.
     */
    @Override
    public void unbind() {
        TranslationFragment target = this.target;
        // Guards against a second unbind; the state it checks is cleared on the very next step.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work, so even if a later step throws, a repeated call is
        // still rejected.
        this.target = null;

        target.constraintLayout = null;
        target.fromLangFlagImageView = null;
        target.toLangFlagImageView = null;
        target.nativeEditText = null;
        target.translatedEditText = null;
        target.reverseImage = null;
        target.playTtsImageView = null;
        target.copyImageView = null;
        target.keyboardImageView = null;
        target.bookmarkImageView = null;
        target.toolbarAccount = null;
        target.toolbarPhrasebook = null;
        target.pulseContainerFrameLayout = null;
        target.pulseButton = null;
        target.translateButton = null;
        target.cancelButton = null;
        target.buttonsLinearLayout = null;

        ((TextView) nativeEditTextView).removeTextChangedListener(nativeEditTextWatcher);
        // Watcher and view are nulled only after removal, since the removal call needs both
        // references.
        nativeEditTextWatcher = null;
        nativeEditTextView = null;
        // Each click listener is set to null before its view field is dropped; the order within
        // each pair matters, the order between pairs does not.
        fromLangFlagView.setOnClickListener(null);
        fromLangFlagView = null;
        toLangFlagView.setOnClickListener(null);
        toLangFlagView = null;
        reverseView.setOnClickListener(null);
        reverseView = null;
        playTtsView.setOnClickListener(null);
        playTtsView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        keyboardView.setOnClickListener(null);
        keyboardView = null;
        bookmarkView.setOnClickListener(null);
        bookmarkView = null;
        toolbarAccountView.setOnClickListener(null);
        toolbarAccountView = null;
        toolbarPhrasebookView.setOnClickListener(null);
        toolbarPhrasebookView = null;
        translateView.setOnClickListener(null);
        translateView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
