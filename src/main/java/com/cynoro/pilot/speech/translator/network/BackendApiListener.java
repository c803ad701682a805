/*
 * Receives one backend call's outcome: the parsed body, the server's error code, or an error body
 * that would not parse.
 */
package com.cynoro.pilot.speech.translator.network;

import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;

public interface BackendApiListener<T extends ApiResponse> {
    void onApiSuccess(T object);
    void onApiError(ApiErrorCode code);
    void onParsingError();
}
