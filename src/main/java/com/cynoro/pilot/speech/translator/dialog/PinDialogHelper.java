/*
 * Shows a PIN entry dialog that closes by itself once enough characters are typed and passes the
 * text to a TextEntryListener. A TextWatcher on the PinView checks each change, while the close
 * button dismisses without calling the listener. Back and outside touch cannot close the dialog,
 * and the keyboard is requested after the dialog is shown.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.TextEntryListener;
import com.cynoro.pilot.speech.translator.ui.components.views.PinView;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class PinDialogHelper {

    private Context context;

    public PinDialogHelper(Context context) {
        this.context = context;
    }

    public static PinDialogHelper create(Context context) {
        return new PinDialogHelper(context);
    }

    public void showPinEntry(final TextEntryListener textEntryListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(2131492896);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = 2131886092;

        // Holds the dialog's close control, looked up by txt_dialog_close.
        TextView txtPositive = dialog.findViewById(R.id.txt_dialog_close);

        PinView pinView = dialog.findViewById(R.id.pinView);
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once more than five characters are entered, close and report the PIN
                if (!TextUtils.isEmpty(pinView.getText().toString()) &&
                        pinView.getText().toString().length() > 5) {
                    // Example: the sixth character gives a length of 6, which is above 5, so the
                    // keyboard is hidden, the dialog closes and the full text goes to the
                    // listener.
                    AppUtils.hideKeyboard(pinView);
                    dialog.dismiss();
                    if (textEntryListener != null) {
                        textEntryListener.onTextEntered(pinView.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing
            }
        });

        // Closing this way never calls textEntryListener, so the caller gets no result when the
        // entry is abandoned.
        txtPositive.setOnClickListener(view -> {
            AppUtils.hideKeyboard(pinView);
            dialog.dismiss();
        });
        dialog.show();
        // Requested only after show(), so the dialog is on screen when the keyboard opens.
        pinView.showKeyboard();
    }

}
