/*
 * Shows a two-button confirmation dialog from a fixed layout and reports the tap to a
 * DialogActionListener. Back and outside touch cannot close the dialog, so only one of the two
 * text views ends it.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;

public class ConfirmDialogHelper {

    private Context context;

    public ConfirmDialogHelper(Context context) {
        this.context = context;
    }

    public static ConfirmDialogHelper create(Context context) {
        return new ConfirmDialogHelper(context);
    }

    public void showDialog(final DialogActionListener dialogActionListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(2131492907);
        // Back key and outside taps are ignored, so every close goes through a button handler and
        // its callback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = 2131886092;

        TextView txtPositive = dialog.findViewById(R.id.txt_dialog_positive);
        // Each handler dismisses first and then calls the listener, which may be null.
        txtPositive.setOnClickListener(view -> {
            dialog.dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.onNegative();
            }
        });

        TextView txtNegative = dialog.findViewById(R.id.txt_dialog_negative);
        txtNegative.setOnClickListener(view -> {
            dialog.dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
        });


        dialog.show();
    }

}
