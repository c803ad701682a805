/*
 * Shows a progress dialog that closes itself 59900 ms after it is shown, unless dismiss is called
 * first. The dialog and its Handler are kept in fields so that dismiss can close the dialog and
 * remove the pending timeout.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;

public class ProgressDialog {
    private Context context;
    private AppCompatDialog dialog;
    private Handler handler;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }

    public void show() {
        // Calling show again replaces this reference, so dismiss then closes only the newest
        // dialog.
        dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (dialog != null) {
            dialog.show();
            // new Handler() uses the calling thread's Looper, so show must run on a thread that
            // has one, such as the main thread.
            handler = new Handler();
            handler.postDelayed(dismissRunnable, 59900);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if(handler != null) {
            // A null token removes every pending post on this handler, including the timeout.
            handler.removeCallbacksAndMessages(null);
        }
    }

    Runnable dismissRunnable = () -> {
        dismiss();
    };
}
