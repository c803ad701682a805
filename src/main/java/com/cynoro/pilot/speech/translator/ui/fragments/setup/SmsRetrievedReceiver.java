package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.cynoro.pilot.speech.translator.callback.TextEntryListener;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS that the retriever started by SmsCodeRequestListener picked up. The code is
 * stored as "system_sms_code", where AccountCodeFragment reads it, and handed to the code screen
 * at once when it is showing.
 */
public class SmsRetrievedReceiver extends BroadcastReceiver {

    /**
     * A run of 4 to 8 digits standing alone. Letters, "+" and "/" around it rule out digits inside
     * the app hash that ends the message.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9A-Za-z+/])[0-9]{4,8}(?![0-9A-Za-z+/])");

    private static TextEntryListener codeListener;

    /**
     * Set by the code screen while it is resumed, cleared (null) when it pauses.
     */
    static void setCodeListener(TextEntryListener listener) {
        codeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // The other status is TIMEOUT: no matching SMS came within five minutes, and the user
        // types the code instead.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String code = readCode(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        if (code != null) {
            AppPreferences.getInstance().putString("system_sms_code", code);
            if (codeListener != null) {
                codeListener.onTextEntered(code);
            }
        }
    }

    /**
     * The first standalone digit run of the message, or null. For example, "<#> Your code is
     * 123456 FA+9qCX9VSu" gives "123456".
     */
    static String readCode(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = CODE_PATTERN.matcher(message);
        return matcher.find() ? matcher.group() : null;
    }
}
