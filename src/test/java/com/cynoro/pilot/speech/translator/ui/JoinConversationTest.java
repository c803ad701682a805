/*
 * Checks the two ways a user without a Pilot joins a conversation: typing the code as a guest, and
 * scanning a QR code while signed in. Setup resets and starts the test backend, grants the camera
 * permission and registers one back camera with Robolectric. Each test creates a group
 * conversation over the REST API for a registered host, then openScanner walks the app to the
 * scanner screen. Scanning is simulated in two steps: startPreview starts the camera preview on
 * the laid-out view, and scan paints a QR code into a raw preview frame inside the scanner's
 * viewfinder. The REST API is queried afterwards for the joined member's name, language and voice.
 */
package com.cynoro.pilot.speech.translator.ui;

import static com.cynoro.pilot.speech.translator.AppDriver.click;
import static com.cynoro.pilot.speech.translator.AppDriver.screen;
import static com.cynoro.pilot.speech.translator.AppDriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKMember;
import com.cynoro.pilot.speech.translator.dto.model.ConversationType;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.network.PilotKitWebSocket;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitChatFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitProfileFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitScannerFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithoutPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** Joining a conversation from the Pilot tab, by a typed code or a scanned QR code. */
@RunWith(RobolectricTestRunner.class)
public class JoinConversationTest {

    private NetworkApi api;
    private MainActivity activity;

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        TestBackend.start();
        api = NetworkApiUtil.getJsonServices();
        // A phone with a back camera, and the camera permission given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera id 0 faces back, so the scanner finds a back camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void closeSocket() {
        // Stops the app's singleton socket so the next test starts without it.
        PilotKitWebSocket.getInstance().stop();
    }

    @Test
    public void guestTypesTheCodeAndJoinsFromTheProfileScreen() throws Exception {
        String hostToken = registered("Hosta", true);
        // Creates a GROUP conversation with its other options null or false; the result holds the
        // code to join.
        PKConversation created = api.createPKConversation(hostToken, ConversationType.GROUP,
                null, null, null, false, null).execute().body().getResult();

        openScanner();
        // Opens the dialog for typing the code. Setting the full code on the pin view is all the
        // test does to trigger the join.
        click(activity, R.id.pilot_kit_scanner_enterCodeManually_textView);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pinView)).setText(created.getCode());
        // latestText reads the showing dialog, so this polls until the success message, formatted
        // with the host's name, appears.
        AppDriver.waitFor("the joined message", () -> latestText(R.id.txt_dialog_content)
                .equals(activity.getString(R.string.pk_qr_success_join_conversation_message, "Hosta")));
        // A guest joining by code lands on the profile screen, where the start button begins
        // disabled.
        screen(activity, PilotKitProfileFragment.class);
        assertFalse(view(activity, R.id.startButton).isEnabled());

        // Korean has no female voice: the profile takes the male one.
        click(activity, R.id.languagesTextView);
        screen(activity, LanguagesListFragment.class);
        RecyclerView list = view(activity, R.id.languages_rv);
        // Measures and lays the list out 20000 pixels tall, so rows further down, such as Korean,
        // get child views to search.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        // Clicks the first laid-out row whose name reads Korean. If none is found nothing is
        // clicked, and the asserts that follow fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.language);
            if (name.getText().toString().equals("Korean")) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        screen(activity, PilotKitProfileFragment.class);
        assertFalse(view(activity, R.id.femaleImageButton).isEnabled());
        ((TextView) view(activity, R.id.nameEditText)).setText("Gus");
        // Start, with a name typed, completes the join and opens the chat.
        click(activity, R.id.startButton);
        screen(activity, PilotKitChatFragment.class);

        // The host's view of the conversation lists the guest first, with the profile chosen:
        // Korean as ko-KR and the male voice.
        PKMember member = api.fetchPKConversation(hostToken, created.getCode()).execute().body()
                .getResult().getMembers().get(0);
        assertEquals("Gus", member.getName());
        assertEquals("ko-KR", member.getLanguage());
        assertEquals(GenderType.male, member.getGender());
    }

    @Test
    public void registeredUserJoinsDirectlyAndTheScannerScansOnAfterABadCode() throws Exception {
        String hostToken = registered("Hosta", true);
        PKConversation created = api.createPKConversation(hostToken, ConversationType.GROUP,
                null, null, null, false, null).execute().body().getResult();
        // A second account, not a pilot owner, is signed in, so the app joins it directly without
        // the profile screen.
        TestBackend.signIn(registered("Rita", false));

        openScanner();
        // The camera opens in the background.
        AppDriver.waitFor("the camera preview", () -> startPreview(view(activity, R.id.qr_frame)));
        // Codes are digits: this one names no conversation, so the join is refused.
        scan("http://share.example?code=ABCDEF");
        AppDriver.waitFor("the failed-join message", () -> latestText(R.id.txt_action_msg)
                .equals(activity.getString(R.string.br_qr_code_invalid_code_title)));
        // OK closes the failure dialog; the next frame must still be scanned.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Text that is not a conversation link gives the invalid-QR title instead of the
        // invalid-code one.
        scan("not a conversation link");
        AppDriver.waitFor("the invalid-QR message", () -> latestText(R.id.txt_action_msg)
                .equals(activity.getString(R.string.br_qr_code_invalid_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // A link carrying the real code joins straight into the chat.
        scan("http://share.example?code=" + created.getCode());
        screen(activity, PilotKitChatFragment.class);

        PKMember member = api.fetchPKConversation(hostToken, created.getCode()).execute().body()
                .getResult().getMembers().get(0);
        assertEquals("Rita", member.getName());
        // The member takes the signed-in account's own profile: de-DE and the female voice.
        assertEquals("de-DE", member.getLanguage());
        assertEquals(GenderType.female, member.getGender());
    }

    // --------------------------------------------------------------------------------------------

    /** Registers an account (German, female voice) on the stand-in; returns its token. */
    private String registered(String name, boolean pilotOwner) throws Exception {
        // Registers with the test backend, then sets the profile with no email or last name,
        // German, the female voice and the given pilot-owner flag.
        String token = TestBackend.register();
        api.updateProfile(token, null, name, null, "de-DE", pilotOwner, GenderType.female).execute();
        return token;
    }

    /** Starts the app and taps "join conversation" on the Pilot tab. */
    private void openScanner() {
        activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        // Clicking tab_translator opens the Pilot tab; a user without a Pilot gets
        // PilotKitUserWithoutPilotFragment there, whose join button opens the scanner.
        activity.findViewById(R.id.tab_translator).performClick();
        AppDriver.waitFor("the Pilot tab", () -> AppDriver.tab(activity, PilotKitUserWithoutPilotFragment.class) != null);
        AppDriver.tap(AppDriver.tab(activity, PilotKitUserWithoutPilotFragment.class).getView()
                .findViewById(R.id.join_conversation_button));
        screen(activity, PilotKitScannerFragment.class);
    }

    /**
     * Starts the laid-out camera preview, as its surface's first change does on a phone (the host
     * gives the preview no surface): the camera then takes the preview size that fits the view.
     */
    private static boolean startPreview(View view) {
        // Depth-first search for the first CameraPreview with a width above zero;
        // showCameraPreview is called on that one only.
        if (view instanceof CameraPreview && view.getWidth() > 0) {
            ((CameraPreview) view).showCameraPreview();
            return true;
        }
        // The loop condition doubles as the type check, so a view that is not a ViewGroup ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (startPreview(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Hands the scanner a camera frame that shows this text as a QR code inside its viewfinder. */
    private void scan(String text) throws Exception {
        // The scanner view is taken as the first child of qr_frame.
        ZXingScannerView scanner = (ZXingScannerView) ((ViewGroup) view(activity, R.id.qr_frame)).getChildAt(0);
        // Opens the camera to read its preview size and to pass it as the frame's source.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Waits until the scanner can map its framing rect into preview coordinates of that size.
        AppDriver.waitFor("the viewfinder", () -> scanner.getFramingRectInPreview(size.width, size.height) != null);
        Rect box = scanner.getFramingRectInPreview(size.width, size.height);
        // A square code with the box's shorter side fits inside the viewfinder.
        int side = Math.min(box.width(), box.height());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 preview frame holds width times height luma bytes, then half as many chroma
        // bytes, hence 3/2. A 640x480 preview, for example, gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 0xff makes the frame white.
        Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Each dark module blackens the luma byte at row box.top + y, column box.left
                    // + x. Only the Y plane is written, and the scanner decodes from luminance.
                    frame[(box.top + y) * size.width + box.left + x] = 0;
                }
            }
        }
        // Delivers the frame the way the camera's preview callback would, so the scanner decodes
        // it.
        scanner.onPreviewFrame(frame, camera);
        // Releases the camera opened above.
        camera.release();
    }

    /**
     * Returns that view's text in the latest dialog, or an empty string when no dialog is showing
     * or it lacks the view. waitFor predicates can then call equals without null checks.
     */
    private static String latestText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null) {
            return "";
        }
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
