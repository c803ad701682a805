package com.cynoro.pilot.speech.translator.callback;

/**
 * Receives the text once entry is complete.
 */
public interface TextEntryListener {
    void onTextEntered(String value);
}
