/*
 * Reply whose result holds the translated text under a translated_text key; the getter returns
 * null when that key is absent.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;

public class TranslationResponse extends ApiResponse<TranslationResponse.TranslationData> {

    public class TranslationData {

        @SerializedName("translated_text")
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
