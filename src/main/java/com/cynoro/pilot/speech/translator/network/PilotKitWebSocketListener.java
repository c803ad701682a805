/*
 * Receives socket events already parsed into objects, on the main thread; start and conversation
 * events both arrive through onConversationResult.
 */
package com.cynoro.pilot.speech.translator.network;

import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKEarpiece;
import com.cynoro.pilot.speech.translator.dto.PKMessage;

public interface PilotKitWebSocketListener {
    public void onConversationResult(PKConversation conversationResult);
    public void onEarpiece(PKEarpiece earpiecePosition);
    public void onMessageResult(PKMessage messageObject);
}
