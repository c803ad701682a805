/*
 * Reply with an untyped result, so Gson decodes any result into its generic maps, lists or
 * primitives.
 */
package com.cynoro.pilot.speech.translator.dto.model;

public class EmptyResponse extends ApiResponse<Object> {
}
