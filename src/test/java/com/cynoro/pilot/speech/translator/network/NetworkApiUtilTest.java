/*
 * Tests how NetworkApiUtil passes Retrofit responses to a BackendApiListener, and how it resolves
 * endpoint URLs from a system property. The listener records each callback in one list, in arrival
 * order, so each test can check both how many callbacks fired and which ones. Error responses
 * always carry status 401 with a JSON media type; only the body differs between cases. The URL
 * test sets the backend property and clears it in a finally block.
 */
package com.cynoro.pilot.speech.translator.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.TokenResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkApiUtilTest {

    /**
     * Holds success bodies, ApiErrorCode values and the "parsing" marker side by side, so the
     * order of the different callbacks can be asserted.
     */
    private final List<Object> calls = new ArrayList<>();

    private final BackendApiListener<TokenResponse> listener = new BackendApiListener<TokenResponse>() {
        @Override
        public void onApiSuccess(TokenResponse object) {
            calls.add(object);
        }

        @Override
        public void onApiError(ApiErrorCode code) {
            calls.add(code);
        }

        @Override
        public void onParsingError() {
            calls.add("parsing");
        }
    };

    /**
     * Only the body decides the outcome in the error test, since the status is always 401.
     */
    private static Response<TokenResponse> error(String body) {
        return Response.error(401, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void successfulStatusPassesTheBodyOn() {
        TokenResponse body = new TokenResponse();
        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, Response.success(body), listener);
        assertEquals(1, calls.size());
        assertSame(body, calls.get(0));
    }

    /**
     * Traced: a known error string maps to INVALID_TOKEN, an unknown one to INTERNAL_ERROR, and
     * both an HTML body and an empty body reach onParsingError.
     */
    @Test
    public void errorBodiesGiveTheirCodeOrInternalErrorOrParsingError() {
        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, error("{\"error\":\"invalid_or_expired_token\"}"), listener);
        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, error("{\"error\":\"no_such_code\"}"), listener);
        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, error("<html>bad gateway</html>"), listener);
        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, error(""), listener);
        assertEquals(4, calls.size());
        assertEquals(ApiErrorCode.INVALID_TOKEN, calls.get(0));
        assertEquals(ApiErrorCode.INTERNAL_ERROR, calls.get(1));
        assertEquals("parsing", calls.get(2));
        assertEquals("parsing", calls.get(3));
    }

    @Test
    public void endpointPathsResolveUnderTheBackendSetting() {
        System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, "http://127.0.0.1:9/");
        try {
            // request() only builds the call and does not send it, so no server has to answer at
            // this address.
            String url = NetworkApiUtil.getJsonServices().checkToken("t").request().url().toString();
            assertEquals("http://127.0.0.1:9/v3/me?token=t", url);
        } finally {
            // Clearing the property even when the assertion fails keeps later tests from resolving
            // against this address.
            System.clearProperty(NetworkApiUtil.BACKEND_URL_SETTING);
        }
    }
}
