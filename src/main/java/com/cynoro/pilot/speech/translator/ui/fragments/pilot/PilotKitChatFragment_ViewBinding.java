/*
 * Wires a PilotKitChatFragment to its layout: the constructor looks up twelve views into the
 * fragment's fields and attaches debounced click listeners that forward to eight handler methods,
 * and unbind clears all of it. Each lookup is required, so a layout lacking any of these ids fails
 * during construction rather than later on a null field. The private View fields exist only so
 * unbind can remove listeners from exactly the views they were set on. One binding serves one
 * attach, and unbind may run once.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class PilotKitChatFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; its null state is what marks the bindings as
     * cleared.
     */
    private PilotKitChatFragment target;

    /**
     * Each of these eight View fields holds a view that received a click listener, whether or not
     * it was also put into a fragment field, so unbind can reach it.
     */
    private View recognitionButtonView;

    private View micImageButtonView;

    private View keyboardImageButtonView;

    private View toolbarMenuView;

    private View sendImageButtonView;

    private View toolbarAddUserView;

    private View toolbarCloseView;

    private View toolbarExportPdfView;

    /**
     * Must run on the UI thread with source being the fragment's inflated root; fields are
     * assigned in lookup order and each listener is set as soon as its view is found.
     */
    @UiThread
    public PilotKitChatFragment_ViewBinding(final PilotKitChatFragment target, View source) {
        this.target = target;

        target.keyboardConstraintLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_constraintLayout, "field 'keyboardConstraintLayout'", ConstraintLayout.class);
        // One local variable is reused for every clicked view: it is looked up, cast into a
        // fragment field where one exists, remembered in a private field and given a listener.
        View view;
        // The description names both the field and the method, so the error raised for a missing
        // id points at every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.recognition_button_constraintLayout, "field 'recognitionButtonConstraintLayout' and method 'recognitionButtonConstraintLayoutClick'");
        target.recognitionButtonConstraintLayout = Utils.castView(view, R.id.recognition_button_constraintLayout, "field 'recognitionButtonConstraintLayout'", ConstraintLayout.class);
        recognitionButtonView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recognitionButtonConstraintLayoutClick(v);
            }
        });
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_editText, "field 'messageEditText'", EditText.class);
        target.messagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages_recyclerView, "field 'messagesRecyclerView'", RecyclerView.class);
        target.currentMessage = Utils.findRequiredViewAsType(source, R.id.current_message, "field 'currentMessage'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.listeningTextView = Utils.findRequiredViewAsType(source, R.id.listening_textView, "field 'listeningTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mic_imageButton, "field 'micImageButton' and method 'micImageButtonClick'");
        target.micImageButton = Utils.castView(view, R.id.mic_imageButton, "field 'micImageButton'", ImageButton.class);
        micImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.micImageButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.keyboard_imageButton, "field 'keyboardImageButton' and method 'keyboardImageButtonClick'");
        target.keyboardImageButton = Utils.castView(view, R.id.keyboard_imageButton, "field 'keyboardImageButton'", ImageButton.class);
        keyboardImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.keyboardImageButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'toolbarMenuClick'");
        target.toolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'", ImageView.class);
        toolbarMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarMenuClick(v);
            }
        });
        target.toolbarTitleFlag = Utils.findRequiredViewAsType(source, R.id.toolbar_title_flag, "field 'toolbarTitleFlag'", ImageView.class);

        // The last four clickable views are bound for their click methods only; the fragment gets
        // no field for them, so they are reachable only through these private fields.
        view = Utils.findRequiredView(source, R.id.toolbar_add_user, "method 'toolbarAddUserClick'");
        toolbarAddUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarAddUserClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_imageButton, "method 'sendImageButtonClick'");
        sendImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendImageButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_close, "method 'toolbarCloseClick'");
        toolbarCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarCloseClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_export_pdf, "method 'toolbarExportPdfClick'");
        toolbarExportPdfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarExportPdfClick(v);
            }
        });
    }

    /**
     * Clears fragment fields first, then removes listeners, leaving the fragment with no
     * references into the old layout and the views with no listener pointing back at the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        PilotKitChatFragment target = this.target;
        // A second call throws instead of passing silently, since target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.keyboardConstraintLayout = null;
        target.recognitionButtonConstraintLayout = null;
        target.constraintLayout = null;
        target.messageEditText = null;
        target.messagesRecyclerView = null;
        target.currentMessage = null;
        target.toolbarTitle = null;
        target.listeningTextView = null;
        target.micImageButton = null;
        target.keyboardImageButton = null;
        target.toolbarMenu = null;
        target.toolbarTitleFlag = null;

        // Each anonymous listener captures target, so clearing it here is what stops the views
        // from keeping the fragment reachable.
        recognitionButtonView.setOnClickListener(null);
        recognitionButtonView = null;
        micImageButtonView.setOnClickListener(null);
        micImageButtonView = null;
        keyboardImageButtonView.setOnClickListener(null);
        keyboardImageButtonView = null;
        toolbarMenuView.setOnClickListener(null);
        toolbarMenuView = null;
        sendImageButtonView.setOnClickListener(null);
        sendImageButtonView = null;
        toolbarAddUserView.setOnClickListener(null);
        toolbarAddUserView = null;
        toolbarCloseView.setOnClickListener(null);
        toolbarCloseView = null;
        toolbarExportPdfView.setOnClickListener(null);
        toolbarExportPdfView = null;
    }
}
