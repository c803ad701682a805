/*
 * Shows a list dialog of string choices with a Cancel button, passing the chosen item's index to
 * the caller's click listener.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public class ChoiceDialogHelper {

    private Context context;

    public ChoiceDialogHelper(Context context) {
        this.context = context;
    }

    public static ChoiceDialogHelper create(Context context) {
        return new ChoiceDialogHelper(context);
    }

    public void showChoices(String[] items, DialogInterface.OnClickListener listener) {
        showChoicesWithTitle(null, items, listener);
    }

    public void showChoicesWithTitle(String title, String[] items, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        } else {
            // A null or empty title is replaced by an empty title.
            builder.setTitle("");
        }
        builder.setItems(items, listener);
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.show();
        // Set on the dialog that show() returns, so tapping outside also closes it.
        dialog.setCanceledOnTouchOutside(true);
    }

}
