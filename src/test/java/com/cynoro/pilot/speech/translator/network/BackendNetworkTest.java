package com.cynoro.pilot.speech.translator.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.History;
import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKEarpiece;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.dto.model.ConversationResponse;
import com.cynoro.pilot.speech.translator.dto.model.ConversationType;
import com.cynoro.pilot.speech.translator.dto.model.HistoryResponse;
import com.cynoro.pilot.speech.translator.dto.model.TokenResponse;
import com.cynoro.pilot.speech.translator.dto.model.UserResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class BackendNetworkTest {

    private NetworkApi api;

    @Before
    public void pointAtStandIn() {
        // Sets the backend URL property before getJsonServices builds the API.
        TestBackend.start();
        api = NetworkApiUtil.getJsonServices();
    }

    /** Runs a call as the app's callbacks do: the response goes through getBackendApiResponses. */
    private <T extends ApiResponse> List<Object> run(Class<T> type, Call<T> call) throws Exception {
        final List<Object> out = new ArrayList<>();
        NetworkApiUtil.getBackendApiResponses(type, call.execute(), new BackendApiListener<T>() {
            @Override
            public void onApiSuccess(T object) {
                out.add(object);
            }

            @Override
            public void onApiError(ApiErrorCode code) {
                out.add(code);
            }

            @Override
            public void onParsingError() {
                out.add("parsing");
            }
        });
        return out;
    }

    private String guest(String udid) throws Exception {
        // The API key is the SHA-256 hex of the device id + "android" + "cert", the same
        // derivation TestBackend.register uses.
        String apiKey = AppUtils.sha256Hex(udid + "android" + "cert");
        TokenResponse response = (TokenResponse) run(TokenResponse.class, api.guestRegistration(apiKey, udid, "android")).get(0);
        return response.getResult().getToken();
    }

    @Test
    public void guestRegistrationThenMeGivesTheSameToken() throws Exception {
        String token = guest(UUID.randomUUID().toString());
        UserResponse me = (UserResponse) run(UserResponse.class, api.checkToken(token)).get(0);
        assertEquals(token, me.getResult().getToken());
        // The token checked here came from a guest sign-up, so the account must be flagged as a
        // guest.
        assertTrue(me.getResult().isGuest());
    }

    @Test
    public void unknownTokenIsReportedAsInvalidToken() throws Exception {
        // An unknown token comes back as the INVALID_TOKEN error code, not as a parsing error.
        assertEquals(ApiErrorCode.INVALID_TOKEN, run(UserResponse.class, api.checkToken("no-such-token")).get(0));
    }

    @Test
    public void translationLandsInTheHistoryPage() throws Exception {
        String token = guest(UUID.randomUUID().toString());
        // The translation's own response is not read. The test checks its effect through the
        // history page.
        api.getTranslation(token, "good morning", "en-US", "es-ES", SourceType.phrase).execute();
        HistoryResponse page = (HistoryResponse) run(HistoryResponse.class, api.getHistoryList(token, 1)).get(0);
        // The test expects the newest entry first on page 1.
        History newest = page.getResult().getHistory().get(0);
        assertEquals("good morning", newest.getSourceText());
        assertEquals("es-ES", newest.getTargetLang());
        assertNotNull(newest.getTranslatedText());
        // An entry is deleted by a DELETE that carries the token in its form body.
        okhttp3.Request delete = api.deleteHistory(token, "hash-1").request();
        assertEquals("DELETE", delete.method());
        assertEquals("hash-1", delete.url().queryParameter("transaction_hash"));
        okhttp3.FormBody form = (okhttp3.FormBody) delete.body();
        assertEquals("token", form.name(0));
        assertEquals(token, form.value(0));
    }

    @Test
    public void socketMessageReachesTheOtherMemberTranslated() throws Exception {
        String hostToken = guest(UUID.randomUUID().toString());
        // The host creates a group conversation in en-US. The member then joins by its code with
        // es-ES, so the host's messages should reach the member translated.
        PKConversation created = ((ConversationResponse) run(ConversationResponse.class, api.createPKConversation(
                hostToken, ConversationType.GROUP, "Host", "en-US", GenderType.male, true, "Pilot")).get(0)).getResult();
        String memberToken = guest(UUID.randomUUID().toString());
        api.joinPKConversation(memberToken, created.getCode(), "Member", "es-ES", GenderType.female, false, false, null).execute();

        PilotKitWebSocket hostSocket = new PilotKitWebSocket();
        User host = new User();
        host.setToken(hostToken);
        // The session user is the host while hostSocket initialises. It is switched to the member
        // before memberSocket initialises, so the order of these steps matters.
        UserSession.getInstance().saveUser(host);
        hostSocket.init(created.getSocketServer());

        PilotKitWebSocket memberSocket = new PilotKitWebSocket();
        final List<PKMessage> received = new ArrayList<>();
        memberSocket.setListener(new PilotKitWebSocketListener() {
            @Override
            public void onConversationResult(PKConversation conversationResult) {
            }

            @Override
            public void onEarpiece(PKEarpiece earpiecePosition) {
            }

            @Override
            public void onMessageResult(PKMessage messageObject) {
                // Only the test's own message is kept, ignoring any other traffic on the socket.
                if ("hello friend".equals(messageObject.getContent())) {
                    received.add(messageObject);
                }
            }
        });
        User member = new User();
        member.setToken(memberToken);
        UserSession.getInstance().saveUser(member);
        memberSocket.init(created.getSocketServer());

        PKMessage message = new PKMessage();
        message.setId("m1");
        message.setConversationId(created.getId());
        message.setSenderId(created.getHost().getId());
        message.setContent("hello friend");
        long deadline = System.currentTimeMillis() + 15000;
        // Resends every 200 ms for up to 15 s, because the member may not be ready for the first
        // sends. Idling the looper runs listener calls posted since the last pass.
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            hostSocket.sendMessage("pk_message", JsonUtils.toJsonObject(message));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A result posted before its listener was removed is dropped when it runs.
        hostSocket.sendMessage("pk_message", JsonUtils.toJsonObject(message));
        long posted = System.currentTimeMillis() + 15000;
        // Waits until a result is posted to the main looper, then removes the listener before that
        // result runs.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < posted) {
            Thread.sleep(10);
        }
        memberSocket.setListener(null);
        shadowOf(Looper.getMainLooper()).idle();
        hostSocket.stop();
        memberSocket.stop();
        // received.get(0) throws if no message arrived before the deadline.
        assertEquals("es-ES", received.get(0).getReceiverLanguage());
        assertEquals(created.getHost().getId(), received.get(0).getSenderId());
        // The test expects the translated content to begin with the target language tag "[es]".
        assertTrue(received.get(0).getTranslatedContent().startsWith("[es]"));
    }
}
