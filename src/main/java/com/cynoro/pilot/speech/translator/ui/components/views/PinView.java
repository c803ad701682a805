/*
 * A digits-only edit field for a conversation code, with a helper that focuses it and asks for the
 * soft keyboard.
 */
package com.cynoro.pilot.speech.translator.ui.components.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for a conversation code.
 */
public class PinView extends AppCompatEditText {

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in code, so it holds whatever the layout's inputType says.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void showKeyboard() {
        // showSoftInput acts on the focused view, so focus is taken first.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then no keyboard is shown.
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
