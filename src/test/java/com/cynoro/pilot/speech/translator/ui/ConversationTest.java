/*
 * Drives the app under Robolectric as a signed-in Pilot owner who hosts a conversation, while a
 * second member joins through the REST API and a socket.io client. Setup resets and starts the
 * test backend, makes a Bluetooth headset look connected, and registers the host from this
 * device's id. Teardown closes the member's socket and the app's web socket and releases the
 * earpiece. Each test first calls hostUntilQrCode or hostUntilChat, which walk the UI from app
 * start to the QR or chat screen. join then registers a guest, joins by code and connects its
 * socket. Whatever that socket receives collects in the shared heard list, which the heard helpers
 * search under its lock.
 */
package com.cynoro.pilot.speech.translator.ui;

import static com.cynoro.pilot.speech.translator.AppDriver.click;
import static com.cynoro.pilot.speech.translator.AppDriver.screen;
import static com.cynoro.pilot.speech.translator.AppDriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.network.PilotKitWebSocket;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitChatFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitQrCodeFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithPilotFragment;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Hosting a conversation from the Pilot tab and conversing in its chat, with a second member on the socket. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    private NetworkApi api;
    private MainActivity activity;
    /**
     * The second member's socket, set by join. It stays null when a test never joins, which
     * closeLinks checks before closing it.
     */
    private Socket member;
    /**
     * Every pk_message payload the member's socket receives. Socket callbacks add to it from their
     * own thread, so the list is synchronized, and streams over it take its lock first.
     */
    private final List<JSONObject> heard = Collections.synchronizedList(new ArrayList<>());

    /** A Pilot owner signed in on this device, with the earpiece connected. */
    @Before
    public void pilotOwnerWithEarpiece() throws Exception {
        // Resets the test backend and starts it before the REST client below makes any call.
        TestBackend.freshInstall();
        TestBackend.start();
        api = NetworkApiUtil.getJsonServices();
        // Drops any earpiece link left from an earlier test before the Bluetooth state is set up
        // again.
        AppDriver.releaseEarpiece();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // One bonded device plus a connected HEADSET profile make the earpiece look connected to
        // the app.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("EC:9F:0D:00:00:16")));
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);

        // registered from this device: the app knows itself as the host by the hash of its device id
        String token = TestBackend.register(AppUtils.getDeviceId());
        // The true argument is the pilot-owner flag; with it the Pilot tab shows
        // PilotKitUserWithPilotFragment, which hostUntilQrCode waits for.
        api.updateProfile(token, "hanna@mail.example", "Hanna", "Host", "en-US", true, GenderType.female).execute();
        // Stores the token as the session user before any test starts the app.
        TestBackend.signIn(token);
    }

    @After
    public void closeLinks() throws Exception {
        // Tests that never reach join leave member null.
        if (member != null) {
            member.close();
        }
        // Stops the app's singleton socket and clears its listener, so no callback from this
        // test's screens reaches the next test.
        PilotKitWebSocket.getInstance().stop();
        PilotKitWebSocket.getInstance().setListener(null);
        // the Pilot screen opened a GAIA link to the earpiece: close it before the next test
        AppDriver.releaseEarpiece();
    }

    @Test
    public void hostedConversationShowsItsCodeAndOpensTheChatWhenAMemberJoins() throws Exception {
        // The QR screen shows the six-character code split in threes. For example, 123456 shows as
        // 123-456 through the two substrings.
        PilotKitQrCodeFragment qr = hostUntilQrCode();
        String code = UserSession.getInstance().getPilotKitUser().getConversation().getCode();
        assertEquals(code.substring(0, 3) + "-" + code.substring(3, 6),
                ((TextView) qr.getView().findViewById(R.id.digitsTextView)).getText().toString());

        join(code);
        String joined = activity.getString(R.string.pilotkit_user_joined_chat, "Mia");
        // Polls until the latest dialog is showing and its content text equals the joined message
        // formatted with the member's name. The null checks keep the poll going while no such
        // dialog is up.
        AppDriver.waitFor("the joined message", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_dialog_content) != null
                    && joined.contentEquals(((TextView) dialog.findViewById(R.id.txt_dialog_content)).getText());
        });
        // After the joined message the app must move on to the chat, titled with the member's
        // name.
        screen(activity, PilotKitChatFragment.class);
        assertEquals("Mia", AppDriver.<TextView>view(activity, R.id.toolbar_title).getText().toString());
    }

    @Test
    public void typedMessageGoesOutTranslatedAndTheMembersMessageShowsAsAFriendRow() throws Exception {
        hostUntilChat();
        // The member speaks first, in Spanish, before the host types anything.
        member.emit("pk_message", new JSONObject().put("content", "hola amigo"));
        // Waits without running the app's main looper, so the host's copy of the member's message
        // is handled after the host's own message is typed: that one is no longer the last row
        // when its translated echo comes back.
        long end = System.currentTimeMillis() + 10000;
        // Fails once ten seconds pass without the member hearing its own message back.
        while (!heardContent("hola amigo")) {
            assertTrue("the member's message never came back", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        type("good morning");
        // The test backend's translation reverses the words and prefixes the target language tag,
        // as the expected strings show: good morning into Spanish reads [es] morning good.
        AppDriver.waitFor("the member to hear it", () -> heardTranslation("[es] morning good"));
        // A friend's row reads translation, CRLF, original: the member's hola amigo becomes [en]
        // amigo hola over hola amigo. The host's own row is the reverse: original first, then
        // translation.
        AppDriver.waitFor("the friend's row", () -> rows().contains("[en] amigo hola\r\nhola amigo"));
        AppDriver.waitFor("the translation under the host's message", () -> rows().contains("good morning\r\n[es] morning good"));
        // rows counts only the child views laid out in the list, so this checks that three rows
        // are on screen.
        assertEquals(3, rows().size());
        // The window shrinks above the keyboard, so the typed message stays in sight.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);

        // A member's message that comes without a translation shows as it was said.
        PKMessage untranslated = new PKMessage();
        // Built by hand with a sender id other than the host's and no translated content set.
        untranslated.setId("m-untranslated");
        untranslated.setType("conversation");
        untranslated.setSenderId("someone-else");
        untranslated.setContent("hasta luego");
        // Handed straight to the chat fragment's message callback, bypassing the socket.
        screen(activity, PilotKitChatFragment.class).onMessageResult(untranslated);
        // The row must be the content alone, with no CRLF or translation part.
        AppDriver.waitFor("the untranslated row", () -> rows().contains("hasta luego"));
    }

    @Test
    public void endLeavesTheConversationAndCancelStaysInIt() throws Exception {
        hostUntilChat();
        // The close button asks for confirmation first; Cancel must leave the chat screen in
        // place.
        click(activity, R.id.toolbar_close);
        AppDriver.tap(AppStartTest.findText(ShadowDialog.getLatestDialog(), activity.getString(R.string.button_cancel)));
        assertTrue(AppDriver.current(activity) instanceof PilotKitChatFragment);

        click(activity, R.id.toolbar_close);
        AppStartTest.findText(ShadowDialog.getLatestDialog(), activity.getString(R.string.button_end)).performClick();
        // The host id is needed to build the end marker the member should receive.
        String hostId = UserSession.getInstance().getPilotKitUser().getId();
        // The end reaches the member as a pk_message whose content is CONVERSATION_ENDED and the
        // host's id, joined by a semicolon.
        AppDriver.waitFor("the end of the conversation on the member's side",
                () -> heardContent("CONVERSATION_ENDED;" + hostId));
        // Ending also takes the app back to the main screen.
        screen(activity, MainFragment.class);
    }

    @Test
    public void chatOpensEvenWhenTheOnlyMemberLeftWhileTheJoinWasShown() throws Exception {
        PilotKitQrCodeFragment qr = hostUntilQrCode();
        join(UserSession.getInstance().getPilotKitUser().getConversation().getCode());
        // The member leaves within the three seconds that the "joined" message stays: the app's
        // clock stands still until the QR screen has the update that it left.
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper by hand while polling, until the session's conversation lists
        // exactly the one member that joined.
        while (UserSession.getInstance().getPilotKitUser().getConversation().getMembers().size() != 1) {
            assertTrue("the member never joined", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        PKConversation left = UserSession.getInstance().getPilotKitUser().getConversation();
        // Empties the member list of the session's own conversation object and hands it to the QR
        // screen as an update, as if the member had left.
        left.getMembers().clear();
        qr.onConversationResult(left);
        // The chat still opens, and with no member left its title is the app's pilot_kit string.
        screen(activity, PilotKitChatFragment.class);
        assertEquals(activity.getString(R.string.pilot_kit), AppDriver.<TextView>view(activity, R.id.toolbar_title).getText().toString());
    }

    // --------------------------------------------------------------------------------------------

    /** From the start of the app: the Pilot tab, converse, start a conversation, continue. */
    private PilotKitQrCodeFragment hostUntilQrCode() {
        activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        // Clicking tab_translator is what brings up the Pilot tab on the main screen.
        activity.findViewById(R.id.tab_translator).performClick();
        AppDriver.waitFor("the Pilot tab", () -> AppDriver.tab(activity, PilotKitUserWithPilotFragment.class) != null);
        AppDriver.tap(AppDriver.tab(activity, PilotKitUserWithPilotFragment.class).getView()
                .findViewById(R.id.conversation_button_layout));
        // Two dialogs follow in turn: the first is accepted by its positive button, the second by
        // the button showing the Continue string.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppStartTest.findText(ShadowDialog.getLatestDialog(), activity.getString(R.string.button_continue)).performClick();
        return screen(activity, PilotKitQrCodeFragment.class);
    }

    private void hostUntilChat() throws Exception {
        hostUntilQrCode();
        // The code is the one the app stored in the session when it started the conversation.
        join(UserSession.getInstance().getPilotKitUser().getConversation().getCode());
        screen(activity, PilotKitChatFragment.class);
    }

    /** A second member (a guest elsewhere) joins by the code over REST, then on the socket. */
    private void join(String code) throws Exception {
        // A fresh random udid on each call gives every joining guest its own registration.
        String udid = UUID.randomUUID().toString();
        // Guest registration takes the SHA-256 hex of udid, platform and the literal cert joined
        // together, plus the udid and platform.
        String token = api.guestRegistration(AppUtils.sha256Hex(udid + "android" + "cert"), udid, "android")
                .execute().body().getResult().getToken();
        // Joins as a Spanish-speaking member with a female voice; the returned conversation
        // carries the socket server URL.
        PKConversation conversation = api.joinPKConversation(token, code, "Mia", "es-ES", GenderType.female, false, false, null)
                .execute().body().getResult().getConversation();
        IO.Options options = new IO.Options();
        // forceNew makes socket.io open a new connection instead of reusing a cached one for the
        // same URL.
        options.forceNew = true;
        // The token is appended after an ampersand, which expects the server URL to carry a query
        // string already.
        member = IO.socket(conversation.getSocketServer() + "&token=" + token, options);
        // Registered before connect, so no early pk_message is missed; each payload's first
        // argument is taken as a JSONObject.
        member.on("pk_message", args -> heard.add((JSONObject) args[0]));
        member.connect();
        AppDriver.waitFor("the member's socket", member::connected);
    }

    /**
     * Puts the text straight into the message field, then sends it with the send button.
     */
    private void type(String text) {
        ((EditText) view(activity, R.id.message_editText)).setText(text);
        click(activity, R.id.send_imageButton);
    }

    /**
     * True once any heard payload's translated_content equals the text. optString means payloads
     * without that key give no match instead of throwing.
     */
    private boolean heardTranslation(String text) {
        // A synchronized list does not lock its own iteration, so streaming over it needs this
        // explicit lock.
        synchronized (heard) {
            return heard.stream().anyMatch(m -> text.equals(m.optString("translated_content")));
        }
    }

    /**
     * Same search as heardTranslation, over the content field.
     */
    private boolean heardContent(String text) {
        synchronized (heard) {
            return heard.stream().anyMatch(m -> text.equals(m.optString("content")));
        }
    }

    /**
     * Reads the messageTextView text of each child view attached to the message list, in view
     * order; rows scrolled out of view are not counted.
     */
    private List<String> rows() {
        RecyclerView list = view(activity, R.id.messages_recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.messageTextView);
            texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }
}
