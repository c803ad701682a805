/*
 * Reply whose result is an object holding the conversation under a conversation key, unlike
 * ConversationResponse, where result is the conversation itself.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;
import com.cynoro.pilot.speech.translator.dto.PKConversation;

public class ConversationWrapperResponse extends ApiResponse<ConversationWrapperResponse.ConversationData> {

    public class ConversationData {

        @SerializedName("conversation")
        private PKConversation conversation;

        public PKConversation getConversation() {
            return conversation;
        }
    }
}
