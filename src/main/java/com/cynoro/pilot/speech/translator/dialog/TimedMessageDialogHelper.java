/*
 * Shows a message dialog with an image, closes it after a fixed delay and then notifies an
 * optional DismissListener. Both the close and the callback are posted through
 * AppUtils.postToMainThreadDelayed after show().
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.DismissListener;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class TimedMessageDialogHelper {

    private Context context;

    public TimedMessageDialogHelper(Context context) {
        this.context = context;
    }

    public static TimedMessageDialogHelper create(Context context) {
        return new TimedMessageDialogHelper(context);
    }

    public void showTimed(String message, int drawable, DismissListener dismissListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(2131492898);
        // Cancelable is left at its default, so the user can close the dialog early with back; the
        // delayed task still runs afterwards.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = 2131886092;

        TextView txtTextInst = dialog.findViewById(R.id.txt_dialog_content);
        txtTextInst.setText(message);
        ImageView img = dialog.findViewById(R.id.img);
        img.setImageResource(drawable);
        dialog.show();
        // Close automatically after three seconds
        AppUtils.postToMainThreadDelayed(() -> {
            // A destroyed screen took the dialog's window with it: there is nothing left to close.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            // Only an Activity context is checked; for any other context dismiss runs
            // unconditionally.
            dialog.dismiss();
            // The listener runs after the delay even if the dialog was already closed, but not
            // when the Activity is destroyed.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }, 3000L);
    }

}
