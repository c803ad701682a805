/*
 * Generic envelope for server replies. Gson fills error from the error key and result from the
 * result key, and each subclass fixes T to its endpoint's payload type.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    @SerializedName("error")
    private ApiErrorCode error;
    @SerializedName("result")
    @Expose
    private T result;

    public ApiErrorCode getError() {
        return error;
    }

    public T getResult() {
        return result;
    }
}
