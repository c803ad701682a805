/*
 * Reply whose result wraps a list of History entries under a history key; getHistory returns null
 * when the key is absent.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;
import com.cynoro.pilot.speech.translator.dto.History;

import java.util.List;

public class HistoryResponse extends ApiResponse<HistoryResponse.HistoryData> {

    public class HistoryData {

        @SerializedName("history")
        private List<History> history;

        public List<History> getHistory() {
            return history;
        }
    }
}
