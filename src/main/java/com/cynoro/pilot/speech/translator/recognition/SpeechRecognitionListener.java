package com.cynoro.pilot.speech.translator.recognition;

/**
 * Results of SpeechRecognitionClient's recognition, always delivered on the main thread.
 */
public interface SpeechRecognitionListener {

    /** Live text of the utterance so far; language is the one it is recognised in. */
    void onPartialResult(String text, String language);

    /**
     * The finished utterance. text may be empty when the speech was in the partner language and
     * crosstalk filtering dropped it; language then names the language heard.
     */
    void onFinalResult(String text, String language);

    /** A single-utterance recognition has ended (after its final result or error). */
    void onEndOfSpeech();

    /** An android.speech.SpeechRecognizer ERROR_* code. */
    void onError(int code);

    /** Input level, roughly -3 to 10. */
    void onRmsChanged(float rmsDb);
}
