/*
 * Reply whose result holds the target language codes as strings under a target_lang key; the
 * getter returns null when that key is absent.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TargetLanguagesResponse extends ApiResponse<TargetLanguagesResponse.TargetLanguagesData> {

    public class TargetLanguagesData {

        @SerializedName("target_lang")
        private ArrayList<String> targetLanguages;

        public ArrayList<String> getTargetLanguages() {
            return targetLanguages;
        }
    }
}
