/*
 * Reply whose result key holds a PKConversation directly, with no wrapper.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.cynoro.pilot.speech.translator.dto.PKConversation;

public class ConversationResponse extends ApiResponse<PKConversation> {
}
