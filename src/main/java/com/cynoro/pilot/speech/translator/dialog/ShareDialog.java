/*
 * Shows a share code with a QR image that encodes a share address containing that code. The code
 * is formatted as two groups of three characters. The resource overload attaches no listener, so
 * its button only closes the dialog. The dialog keeps its default cancel behaviour, which calls no
 * listener.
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
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class ShareDialog {
    private Context context;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public static ShareDialog create(Context context) {
        return new ShareDialog(context);
    }

    public void show(int titleId, int buttonId, String phoneCode) {
        // A null listener means the button only closes the dialog.
        show(context.getString(titleId), context.getString(buttonId), phoneCode, null);
    }

    public void show(String title, String buttonTitle, String phoneCode, View.OnClickListener onClickListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_share);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txtTitle = dialog.findViewById(R.id.txt);
        // An empty title keeps the layout's own text.
        if(!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        TextView txtPhoneCode = dialog.findViewById(R.id.txt_phone_code);
        // An empty or null code leaves both the code text and the QR image as the layout defines
        // them.
        if(!TextUtils.isEmpty(phoneCode)) {
            txtPhoneCode.setText(formatPhoneCode(phoneCode));
        }

        ImageView imgQrCode = dialog.findViewById(R.id.img);
        if(!TextUtils.isEmpty(phoneCode)) {
            // The QR image encodes the code unformatted, inside the share address.
            imgQrCode.setImageBitmap(AppUtils.createQrCodeBitmap(String.format("http://share.example?code=%s", phoneCode)));
        }

        TextView txtAction =  dialog.findViewById(R.id.btn_ok);
        // Set without a fallback, so a null label leaves the button blank.
        txtAction.setText(buttonTitle);

        txtAction.setOnClickListener(v -> {
            dialog.dismiss();
            if(onClickListener != null) {
                onClickListener.onClick(v);
            }
        });

        dialog.show();
    }

    /**
     * Codes longer than five characters become their first six characters split 3-3: "1234567"
     * becomes "123-456". Shorter codes are returned unchanged.
     */
    private String formatPhoneCode(String phoneCode) {
        if(!TextUtils.isEmpty(phoneCode)  && phoneCode.length() > 5) {
            return phoneCode.substring(0, 3) + "-" + phoneCode.substring(3, 6);
        }
        return phoneCode;
    }
}
