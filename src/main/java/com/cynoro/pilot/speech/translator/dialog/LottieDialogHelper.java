/*
 * Shows a two-button dialog that plays a Lottie animation above a title and a message, and reports
 * button taps to a DialogActionListener. showFromResources turns string resource IDs into text for
 * showDialog. The animation is named by a string rather than a resource ID. Back and outside touch
 * cannot close the dialog.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;

public class LottieDialogHelper {

    private Context context;

    public LottieDialogHelper(Context context) {
        this.context = context;
    }

    public static LottieDialogHelper create(Context context) {
        return new LottieDialogHelper(context);
    }

    public void showFromResources(int intTitle, int intMessage, int intPositiveButton, int intNegativeButton,
                                  String drawable, final DialogActionListener dialogActionListener) {
        // getString throws Resources.NotFoundException for an invalid ID, so all four IDs must
        // exist.
        showDialog(context.getString(intTitle), context.getString(intMessage),
                context.getString(intPositiveButton), context.getString(intNegativeButton), drawable, dialogActionListener);
    }

    public void showDialog(String title, String message, String positiveButton, String negativeButton,
                           String drawable, final DialogActionListener dialogActionListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(2131492906);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = 2131886092;

        TextView txtTitle = dialog.findViewById(R.id.txt_dialog_title);
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        TextView txtMessage = dialog.findViewById(R.id.txt_dialog_content);
        // Unlike ImageDialogHelper, a null message is passed straight to setText instead of hiding
        // the view.
        txtMessage.setText(message);

        LottieAnimationView img = dialog.findViewById(R.id.lottie_view);
        // Loads the animation by asset file name and starts it before the dialog is shown.
        img.setAnimation(drawable);
        img.playAnimation();

        TextView txtPositive = dialog.findViewById(R.id.txt_dialog_positive);
        txtPositive.setText(positiveButton);
        // Dismisses, then calls onPositive if a listener was given.
        txtPositive.setOnClickListener(view -> {
            dialog.dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.onPositive();
            }
        });

        TextView txtNegative = dialog.findViewById(R.id.txt_dialog_negative);
        txtNegative.setText(negativeButton);
        // Dismisses, then calls onNegative if a listener was given.
        txtNegative.setOnClickListener(view -> {
            dialog.dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.onNegative();
            }
        });


        dialog.show();
    }

}
