/*
 * Reply whose result holds a single token string under a token key.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse extends ApiResponse<TokenResponse.TokenData> {

    public class TokenData {

        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
