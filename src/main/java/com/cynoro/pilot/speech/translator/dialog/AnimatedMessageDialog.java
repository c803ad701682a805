/*
 * Shows a Lottie animation above a message in a dialog that cannot be cancelled, then closes it on
 * its own after 3500 ms and calls the optional DismissListener. Each call builds a new dialog.
 * Closing happens only through the delayed runnable.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.DismissListener;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class AnimatedMessageDialog {
    private Context context;

    public AnimatedMessageDialog(Context context) {
        this.context = context;
    }

    public static AnimatedMessageDialog create(Context context) {
        return new AnimatedMessageDialog(context);
    }

    public void showWithResId(String assetName, int msgId, DismissListener dismissListener) {
        // The message comes from a string resource, while the animation is still named by an asset
        // path.
        show(assetName, context.getString(msgId), dismissListener);
    }

    public void show(String assetName, String msg, DismissListener dismissListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_animated_message);
        dialog.setCanceledOnTouchOutside(false);
        // There is no button and no cancel path, so the timed close is the only way this dialog
        // closes.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        LottieAnimationView animationView = dialog.findViewById(R.id.lottie_animation_view);
        // An empty asset name leaves the animation view idle.
        if(!TextUtils.isEmpty(assetName)) {
            animationView.setAnimation(assetName);
            animationView.playAnimation();
        }

        TextView textMessage = dialog.findViewById(R.id.txt_action_msg);
        // An empty or null message keeps the layout's own text.
        if(!TextUtils.isEmpty(msg)) {
            textMessage.setText(msg);
        }

        dialog.show();

        // Closes 3500 ms after showing, then notifies the listener, unless the hosting activity
        // has been destroyed by then.
        AppUtils.postToMainThreadDelayed(() -> {
            // A destroyed screen took the dialog's window with it: there is nothing left to close.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            dialog.dismiss();
            // The listener is called only after the close, and never when the Activity was already
            // destroyed.
            if(dismissListener != null) {
                dismissListener.onDismiss();
            }
        }, 3500);
    }
}
