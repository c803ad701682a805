/*
 * Shows a one-button message dialog with a title, a message, an image and a button label, and can
 * run a View.OnClickListener when the button is tapped. The overloads build their arguments and
 * delegate to showMessageWithListener, which fills the layout and shows it.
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

public class MessageDialogHelper {

    private Context context;

    public MessageDialogHelper(Context context) {
        this.context = context;
    }

    public static MessageDialogHelper create(Context context) {
        return new MessageDialogHelper(context);
    }

    public void showFromIds(int intTitle, int intMessage, int intPositiveButton) {
        showMessageWithListener("", context.getString(intTitle), context.getString(intMessage),
                intPositiveButton, null);
    }

    /**
     * Resolves the three string IDs with getString and shows the dialog with no click listener.
     */
    public void showFromIdsWithIcon(int intTitle, int intMessage, int intPositiveButton, int drawable) {
        showMessageWithListener(context.getString(intTitle), context.getString(intMessage),
                context.getString(intPositiveButton), drawable, null);
    }

    public void showMessage(String title, String message, String positiveButton, int drawable) {
        // With a null listener the button only dismisses the dialog.
        showMessageWithListener(title, message, positiveButton, drawable, null);
    }

    public void showMessageWithListener(final String title, String message, String positiveButton,
                                        int drawable, final View.OnClickListener onClickListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(2131492899);
        // Cancelable is left at its default here, so the back key can close the dialog without the
        // button handler running.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = 2131886092;

        TextView txtTitle = dialog.findViewById(R.id.txt_dialog_title);
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        TextView txtMessage = dialog.findViewById(R.id.txt_dialog_content);
        txtMessage.setText(message);

        ImageView img = dialog.findViewById(R.id.img);
        img.setImageResource(drawable);

        TextView txtPositive = dialog.findViewById(R.id.txt_dialog_positive);
        txtPositive.setText(positiveButton);
        // The listener receives the button view after the dialog is dismissed.
        txtPositive.setOnClickListener(view -> {
            dialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        });
        dialog.show();
    }

}
