/*
 * Shows a two-button dialog with a title, an image resource, a message and custom button labels,
 * and reports taps to a DialogActionListener. showFromResources resolves string resource IDs and
 * hands off to showDialog, which fills the layout and shows it. Back and outside touch cannot
 * cancel the dialog.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;

public class ImageDialogHelper {

    Context context;

    public ImageDialogHelper(Context context) {
        this.context = context;
    }

    public static ImageDialogHelper create(Context context) {
        return new ImageDialogHelper(context);
    }

    public void showFromResources(int intTitle, int intMessage, int intPositiveButton, int intNegativeButton,
                                  int intDrawable, final DialogActionListener dialogActionListener) {
        // Each ID is resolved with getString, so all four must be valid string resources or a
        // Resources.NotFoundException is thrown.
        showDialog(context.getString(intTitle), context.getString(intMessage),
                context.getString(intPositiveButton), context.getString(intNegativeButton), intDrawable, dialogActionListener);
    }

    public void showDialog(String title, String message, String positiveButton, String negativeButton,
                           int drawable, final DialogActionListener dialogActionListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(2131492905);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = 2131886092;

        TextView txtTitle = dialog.findViewById(R.id.txt_dialog_title);
        // A null or empty title leaves the layout's existing title text in place.
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        ImageView img = dialog.findViewById(R.id.img);
        img.setImageResource(drawable);

        TextView txtMessage = dialog.findViewById(R.id.txt_dialog_content);
        if (message != null) {
            txtMessage.setText(message);
        } else {
            txtMessage.setVisibility(View.INVISIBLE);
        }

        TextView txtPositive = dialog.findViewById(R.id.txt_dialog_positive);
        txtPositive.setText(positiveButton);
        // Dismisses before the callback runs; a null listener only closes the dialog.
        txtPositive.setOnClickListener(view -> {
            dialog.dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
        });

        TextView txtNegative = dialog.findViewById(R.id.txt_dialog_negative);
        txtNegative.setText(negativeButton);
        // Same order as the positive button, but reports onNegative.
        txtNegative.setOnClickListener(view -> {
            dialog.dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.onNegative();
            }
        });
        dialog.show();
    }

}
