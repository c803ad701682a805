/*
 * Shows popup_options with a positive and a negative choice, closes the dialog, and then calls the
 * matching DualActionListener method. setCancelable is not called, so the dialog keeps its default
 * cancel behaviour, and closing it that way calls neither method.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.DualActionListener;

public class OptionsDialog {
    private Context context;

    public OptionsDialog(Context context) {
        this.context = context;
    }

    public static OptionsDialog create(Context context) {
        return new OptionsDialog(context);
    }

    public void show(DualActionListener dualActionListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_options);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        LinearLayout positiveBtn = dialog.findViewById(R.id.btn_positive);
        LinearLayout negativeBtn = dialog.findViewById(R.id.btn_negative);

        // Each choice closes the dialog before its callback runs. A null listener just closes it.
        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            if(dualActionListener != null) {
                dualActionListener.onPositive();
            }
        });
        negativeBtn.setOnClickListener(view -> {
            dialog.dismiss();
            if(dualActionListener != null) {
                dualActionListener.onNegative();
            }
        });
        dialog.show();
    }
}
