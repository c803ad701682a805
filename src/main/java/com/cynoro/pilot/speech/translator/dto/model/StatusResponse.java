/*
 * Reply with an untyped result, decoded by Gson into generic maps, lists or primitives.
 */
package com.cynoro.pilot.speech.translator.dto.model;

public class StatusResponse extends ApiResponse<Object> {
}
