/*
 * Shows a single-button confirmation dialog from popup_confirm that cannot be cancelled. All
 * overloads pass their values on to the four-argument String form, using null for any value they
 * omit. A missing title falls back to confirm_popup_title and a missing button label to
 * dictionary_ok. The button closes the dialog and then calls the optional click listener.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;

public class ConfirmDialog {
    private Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public void show(int msgId) {
        // Passing null for the title makes the default title appear.
        show(null, context.getString(msgId), null, null);
    }

    public void show(int titleId, int msgId) {
        show(context.getString(titleId), context.getString(msgId), null, null);
    }

    public void show(int titleId, int msgId, int actionId) {
        // No listener is attached, so the button only closes the dialog.
        show(context.getString(titleId), context.getString(msgId), context.getString(actionId), null);
    }

    public void show(int titleId, int msgId, int actionId, View.OnClickListener onClickListener) {
        show(context.getString(titleId), context.getString(msgId), context.getString(actionId), onClickListener);
    }

    public void show(String title, String msg) {
        show(title, msg, null, null);
    }

    public void show(String title, String msg, View.OnClickListener onClickListener) {
        // A null action gives the default button label.
        show(title, msg, null, onClickListener);
    }

    public void show(String title, String msg, String action) {
        show(title, msg, action, null);
    }

    public void show(String title, String msg, String action, View.OnClickListener onClickListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_confirm);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txtTitle = dialog.findViewById(R.id.txt);
        // The title falls back when it is null or empty.
        if(!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        } else {
            txtTitle.setText(R.string.confirm_popup_title);
        }

        TextView txtAction =  dialog.findViewById(R.id.btn_ok);
        // The label falls back only on null. An empty string gives a blank button.
        if(action != null) {
            txtAction.setText(action);
        } else {
            txtAction.setText(R.string.dictionary_ok);
        }

        TextView textMessage = dialog.findViewById(R.id.txt_action_msg);
        // Set without a check: a null msg leaves the message view empty.
        textMessage.setText(msg);

        txtAction.setOnClickListener(v -> {
            dialog.dismiss();
            if(onClickListener != null) {
                // The listener receives the button view that was clicked.
                onClickListener.onClick(v);
            }
        });

        dialog.show();
    }

}
