/*
 * Reply whose result wraps a list of Phrasebook entries under a phrases key; getPhrases returns
 * null when the key is absent.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;
import com.cynoro.pilot.speech.translator.dto.Phrasebook;

import java.util.List;

public class PhrasebooksResponse extends ApiResponse<PhrasebooksResponse.PhrasebooksData> {

    public class PhrasebooksData {

        @SerializedName("phrases")
        private List<Phrasebook> phrases;

        public List<Phrasebook> getPhrases() {
            return phrases;
        }
    }
}
