/*
 * Reformats a phone number field as the user types by replaying its digits through a
 * libphonenumber AsYouTypeFormatter for one region. afterTextChanged rebuilds the whole text
 * through formatNumber and writes it back, while isFormatting makes the watcher's own replace call
 * pass through untouched. When the user types or deletes a separator by hand, beforeTextChanged or
 * onTextChanged turns formatting off through resetFormatter, and it stays off until the field is
 * emptied. The region's display code is prefixed before formatting and cut from the result.
 */
package com.cynoro.pilot.speech.translator.phone.format;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.cynoro.pilot.speech.translator.language.PhoneCountryCodes;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneNumberTextWatcher implements TextWatcher {

    /**
     * Shared by every call; it is cleared at the start of each formatNumber and in resetFormatter.
     */
    private AsYouTypeFormatter formatter;

    /**
     * Set only by resetFormatter, and cleared in afterTextChanged only once the text length is 0.
     */
    private boolean ignoreChanges;
    private boolean isFormatting = false;
    private String regionCode;

    /**
     * A null region is rejected before any formatter is requested.
     */
    public PhoneNumberTextWatcher(String regionCode) {
        if (regionCode == null) {
            throw new IllegalArgumentException();
        }
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode);
        this.regionCode = regionCode;
    }

    private String formatNumber(CharSequence sb, int cursor) {
        // Index of the character just before the cursor, matched against indexes of the prefixed
        // text below.
        int startSelection = cursor - 1;
        // 0 means no digit is waiting to be fed.
        char lastNonSeparator = 0;
        boolean hasCursor = false;

        formatter.clear();
        String code = PhoneCountryCodes.getInstance().getCountryCode(regionCode).getDisplayCode();

        // The country code is fed in first so the number is formatted for the region
        CharSequence tempText = code + sb;

        String formatted = null;
        // Feeding runs one digit behind: a digit goes to the formatter only when the next digit is
        // found, so the last one is fed after the loop. The digit fed with remembered position is
        // the last non-separator at or before startSelection.
        for (int i = 0; i < tempText.length(); i++) {
            char c = tempText.charAt(i);

            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    formatted = formatDigit(lastNonSeparator, hasCursor);
                    hasCursor = false;
                    lastNonSeparator = c;
                } else {
                    lastNonSeparator = c;
                }
            }
            if (i == startSelection) {
                hasCursor = true;
            }
        }
        if (lastNonSeparator != 0) {
            formatted = formatDigit(lastNonSeparator, hasCursor);
        }
        // Cuts the prefix and one following space. With a 2-character code and a formatted string
        // whose third character is a space, the result starts at index 3.
        if (formatted.length() > code.length()) {
            if (formatted.charAt(code.length()) == ' ') {
                return formatted.substring(code.length() + 1);
            } else {
                return formatted.substring(code.length());
            }
        } else {
            // This always yields an empty string.
            return formatted.substring(formatted.length());
        }
    }

    @Override
    public synchronized void afterTextChanged(Editable text) {
        if (ignoreChanges) {
            // Stays true while any text remains, so hand-entered separators are kept until the
            // field is cleared.
            ignoreChanges = text.length() != 0;
            return;
        }

        if (isFormatting) {
            return;
        }

        String formattedNumber = formatNumber(text, Selection.getSelectionEnd(text));
        // The cursor goes to the end of the new text.
        int charMovement = formattedNumber.length();
        // Set before replace, so the callbacks that replace triggers return at once.
        isFormatting = true;

        text.replace(0, text.length(), formattedNumber, 0, formattedNumber.length());

        // The cursor is moved only if the Editable holds exactly the formatted string after
        // replace.
        if (formattedNumber.equals(text.toString())) {
            Selection.setSelection(text, charMovement);
        }

        isFormatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (isFormatting || ignoreChanges) {
            return;
        }

        // count characters from start are about to be removed from s.
        if (count > 0 && containsSeparator(s, start, count)) { // A separator is being deleted by hand
            resetFormatter();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFormatting || ignoreChanges) {
            return;
        }

        // count characters starting at start are the newly inserted ones.
        if (count > 0 && containsSeparator(s, start, count)) { // A separator was typed by hand
            resetFormatter();
        }
    }

    private String formatDigit(char lastNonSeparator, boolean hasCursor) {
        return (hasCursor ? formatter.inputDigitAndRememberPosition(lastNonSeparator) : formatter.inputDigit(lastNonSeparator));
    }

    private void resetFormatter() {
        ignoreChanges = true;
        formatter.clear();
    }

    /**
     * True if any character in the range fails isNonSeparator; false when count is 0.
     */
    private boolean containsSeparator(CharSequence s, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

}
