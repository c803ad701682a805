package com.cynoro;

import e.e.e.i_2;
import e.e.e.t0;

public interface Asr$StreamingRecognitionConfigOrBuilder extends t0 {
    int getBuildNumber();

    Asr$RecognitionConfig getConfig();

    String getConversationId();

    i_2 getConversationIdBytes();

    boolean getInterimResults();

    boolean getIsPilotEarpiece();

    /**
     * Unknown numbers read as UNRECOGNIZED; getPlatformValue keeps the raw number.
     */
    Asr$StreamingRecognitionConfig.MobilePlatform getPlatform();

    int getPlatformValue();

    boolean getSingleUtterance();

    Asr$StreamingRecognitionConfig.SourceType getSourceType();

    int getSourceTypeValue();

    String getToken();

    i_2 getTokenBytes();

    /**
     * getConfig returns a default instance, never null; only this tells an unset config apart.
     */
    boolean hasConfig();
}
