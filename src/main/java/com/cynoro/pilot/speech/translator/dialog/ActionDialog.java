/*
 * Shows a two-button dialog from popup_action that cannot be cancelled, and reports which button
 * was pressed. The resource-id overloads resolve their strings through the context and pass them
 * to the String overloads. The ConfirmationListener form wraps its listener in a
 * DialogActionListener. Every button closes the dialog before it calls the listener.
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
import com.cynoro.pilot.speech.translator.callback.ConfirmationListener;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;

public class ActionDialog {
    Context context;

    public ActionDialog(Context context) {
        this.context = context;
    }

    public static ActionDialog create(Context context) {
        return new ActionDialog(context);
    }

    /**
     * context.getString throws Resources.NotFoundException for an id that does not exist.
     */
    public void show(int titleId, int messageId, int actionNegativeId, int actionPositiveId, DialogActionListener dialogActionListener) {
        show(context.getString(titleId), context.getString(messageId), context.getString(actionNegativeId), context.getString(actionPositiveId), dialogActionListener);
    }

    public void show(String title, String message, String actionNegative, String actionPositive, DialogActionListener dialogActionListener) {
        // A new dialog is built on each call and no reference is kept, so only its own buttons can
        // close it.
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_action);
        // With both cancel paths off, back presses and outside taps cannot close the dialog, so
        // every close goes through a listener callback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The window background is transparent, so only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txtTitle = dialog.findViewById(R.id.txt);
        // An empty or null title keeps whatever text the layout declares.
        if(!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        TextView txtMessage = dialog.findViewById(R.id.txt_action_msg);
        // A null message hides the view but keeps its space. An empty string shows a blank line.
        if(message != null) {
            txtMessage.setText(message);
        } else {
            txtMessage.setVisibility(View.INVISIBLE);
        }

        // The button with the id btn_ok carries the negative label and calls onNegative.
        TextView txtActionNegative =  dialog.findViewById(R.id.btn_ok);
        txtActionNegative.setText(actionNegative);
        txtActionNegative.setOnClickListener(view -> {
            dialog.dismiss();
            if(dialogActionListener != null) {
                dialogActionListener.onNegative();
            }
        });

        // The button with the id btn_ok_positive carries the positive label and calls onPositive.
        TextView txtActionPositive =  dialog.findViewById(R.id.btn_ok_positive);
        txtActionPositive.setText(actionPositive);
        txtActionPositive.setOnClickListener(view -> {
            dialog.dismiss();
            if(dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
        });

        dialog.show();
    }

    /**
     * Parameter order is the confirm label first, then the cancel label.
     */
    public void show(int titleId, int messageId, int actionConfirmId, int actionCancelId, ConfirmationListener confirmationListener) {
        show(context.getString(titleId), context.getString(messageId), context.getString(actionConfirmId), context.getString(actionCancelId), confirmationListener);
    }

    /**
     * Confirm-or-cancel form: the first action label confirms and the second cancels. It rides on
     * the wiring above, where the first label (btn_ok) calls onNegative.
     */
    public void show(String title, String message, String actionConfirm, String actionCancel, ConfirmationListener confirmationListener) {
        // Unlike the DialogActionListener form, this path calls confirmationListener without a
        // null check, so the listener must be non-null.
        show(title, message, actionConfirm, actionCancel, new DialogActionListener() {
            @Override
            public void onPositive() {
                confirmationListener.onCancel();
            }

            @Override
            public void onNegative() {
                confirmationListener.onConfirm();
            }
        });
    }
}
