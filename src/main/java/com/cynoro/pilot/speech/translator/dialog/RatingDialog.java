/*
 * Shows a rating dialog that cannot be cancelled. Choosing a rating closes it and reports the
 * whole-star value to an IndexSelectionListener. The title and button labels fall back to string
 * resources when missing, and the button closes the dialog without reporting anything.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.IndexSelectionListener;

public class RatingDialog {
    private Context context;

    public RatingDialog(Context context) {
        this.context = context;
    }

    public static RatingDialog create(Context context) {
        return new RatingDialog(context);
    }

    public void show(int titleId, int buttonId, IndexSelectionListener indexSelectionListener) {
        show(context.getString(titleId), context.getString(buttonId), indexSelectionListener);
    }

    public void show(String title, String buttonTitle, IndexSelectionListener indexSelectionListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_rating);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txtTitle = dialog.findViewById(R.id.txt);
        // The title falls back on null or empty, but the button label below falls back only on
        // null.
        if(!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        } else {
            txtTitle.setText(R.string.confirm_popup_title);
        }

        TextView txtAction =  dialog.findViewById(R.id.btn_ok);
        if(buttonTitle != null) {
            txtAction.setText(buttonTitle);
        } else {
            txtAction.setText(R.string.dictionary_ok);
        }

        RatingBar ratingBar = dialog.findViewById(R.id.rateBar2);
        // The first rating change closes the dialog and reports it truncated to an int: 3.5
        // reports 3. With a null listener the bar changes and the dialog stays open.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if(indexSelectionListener != null) {
                dialog.dismiss();
                indexSelectionListener.onIndexSelected((int)ratingBar.getRating());
            }
        });

        // Closes the dialog without reporting a rating.
        txtAction.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
