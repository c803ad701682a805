/*
 * Shows a popup that invites the user to share the app in a chosen language. The language code
 * comes from the preference system_share_app_language, with es-ES as the default. That code picks
 * the language name, the flag image and the country code used to localize the title and
 * description. Taps are split three ways: the container cancels, txt_confirm confirms, and btn_ok
 * closes without calling the listener.
 */
package com.cynoro.pilot.speech.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.callback.ConfirmationListener;
import com.cynoro.pilot.speech.translator.dto.Language;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class ShareAppDialog {
    private Context context;
    private LanguageCatalog languageStore;

    public ShareAppDialog(Context context) {
        this.context = context;
        // The catalog singleton is fetched once per dialog object and used for the lookup in show.
        languageStore = LanguageCatalog.getInstance();
    }

    public static ShareAppDialog create(Context context) {
        return new ShareAppDialog(context);
    }

    public void show(ConfirmationListener confirmationListener) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.popup_share_app);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        ConstraintLayout layoutContainer = dialog.findViewById(R.id.layout_container);
        TextView txtLanguage = dialog.findViewById(R.id.txt_language);
        ImageView imgFlag = dialog.findViewById(R.id.img_flag);
        TextView txtDescription = dialog.findViewById(R.id.txt_description);
        TextView txtConfirm =  dialog.findViewById(R.id.txt_confirm);
        TextView txtTitle =  dialog.findViewById(R.id.txt_title);
        TextView txtAction = dialog.findViewById(R.id.btn_ok);

        String languageCode = AppPreferences.getInstance().getString("system_share_app_language", "es-ES");
        // The result is used without a null check, so the stored code must match a language in the
        // catalog.
        Language language = languageStore.findLanguage(languageCode);
        txtLanguage.setText(language.getEnglishName());
        // The title and description are localized with the language's country code, while the flag
        // uses the full language code.
        txtTitle.setText(AppUtils.getLocalizedString(R.string.popup_share_app_title, language.getCountryCode()));
        txtDescription.setText(AppUtils.getLocalizedString(R.string.popup_share_app_description, language.getCountryCode()));
        imgFlag.setImageResource(AppUtils.getFlagResourceId(languageCode));

        // A tap on the container background counts as cancel. The confirm text handles its own
        // taps through its own listener.
        layoutContainer.setOnClickListener(v -> {
            dialog.dismiss();
            if(confirmationListener != null) {
                confirmationListener.onCancel();
            }
        });
        txtConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if(confirmationListener != null) {
                confirmationListener.onConfirm();
            }
        });
        // Closes the dialog without telling the listener.
        txtAction.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
