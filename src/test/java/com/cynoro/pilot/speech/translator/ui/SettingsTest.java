/*
 * Runs the app's settings screen under Robolectric against a fresh stub backend. It covers
 * deactivating the account, editing the name and avatar, changing the default language, rating the
 * app and opening the help screens. The user is registered on the backend but saved only in the
 * local session, so each change must be sent by the app before it shows up when the user is read
 * back by token. Screens are reached by showing SettingsFragment directly and clicking list rows
 * through row, which lays the list out first; settle advances the clock and drains the main looper
 * after each click. The avatar tests run the cropper activity themselves and hand its result to
 * the edit fragment.
 */
package com.cynoro.pilot.speech.translator.ui;

import static com.cynoro.pilot.speech.translator.AppDriver.click;
import static com.cynoro.pilot.speech.translator.AppDriver.screen;
import static com.cynoro.pilot.speech.translator.AppDriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountProfileEditFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.ui.components.adapters.LanguagesAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.DoorbellFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.FaqsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.OpenSourceLibrariesFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsAnswerHelpTopicFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PrivacyPolicyFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TermsOfServiceFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import stub.backend.BackendServer;

/** Editing the profile, deactivating the account, the help screens and rating, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;
    /**
     * Client used to read a user back from the backend by token.
     */
    private NetworkApi api;

    @Before
    public void freshInstall() {
        // App data is wiped before the backend starts, so no session carries over from another
        // test.
        TestBackend.freshInstall();
        server = TestBackend.start();
        api = NetworkApiUtil.getJsonServices();
    }

    @Test
    public void deactivatingEndsAsAGuestWithANewToken() throws Exception {
        // The main screen comes up before the user is saved, so the registered user replaces
        // whatever session the start created.
        MainActivity activity = startUntilMain();
        String oldToken = registerUser();
        // A stored kit user whose name must be gone after deactivation.
        PilotKitUser kit = new PilotKitUser();
        kit.setName("Kit");
        UserSession.getInstance().savePilotKitUser(kit);
        SettingsFragment settings = openSettings(activity);
        click(activity, R.id.deactivateTextView);
        Dialog bottom = ShadowDialog.getLatestDialog();
        // The bottom sheet's options sit in a ListView found by type; item 0 is performed to start
        // deactivation.
        ListView items = findView(bottom.getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation must be a new dialog, not the bottom sheet again.
        assertTrue(confirm != bottom);
        confirm.findViewById(R.id.btn_ok).performClick();
        // Deactivation counts as done once the backend no longer knows the old token.
        AppDriver.waitFor("the old account to go", () -> !server.knowsToken(oldToken));

        User user = UserSession.getInstance().getUser();
        // The app ends as a guest whose new token the backend knows; the kit name is cleared, and
        // the settings screen stays in place without its deactivate row.
        assertTrue(user.isGuest());
        assertFalse(oldToken.equals(user.getToken()));
        assertTrue(server.knowsToken(user.getToken()));
        assertFalse("Kit".equals(UserSession.getInstance().getPilotKitUser().getName()));
        assertTrue(settings == AppDriver.current(activity));
        assertEquals(View.GONE, view(activity, R.id.deactivateTextView).getVisibility());
    }

    @Test
    public void editedNameReachesTheBackend() throws Exception {
        MainActivity activity = startUntilMain();
        String token = registerUser();
        // Opens the editor with the new names filled in, to be saved later.
        AccountProfileEditFragment edit = editProfile(activity, "Grace", "Hopper");
        // A photo picked but not cropped leaves the avatar as it was.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions were granted above, so the touch goes straight to the photo-source chooser.
        AppDriver.touch(view(activity, R.id.addAvatarTextView));
        choosePhotoSource(1);
        // The picked image comes back, but the crop result is a cancel, so no avatar is set.
        edit.onActivityResult(2222, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked")));
        edit.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        // Saving sends the name; the name is polled on the backend because the save finishes
        // asynchronously.
        click(activity, R.id.saveButton);
        AppDriver.waitFor("the new name on the backend", () -> "Grace".equals(firstNameOnBackend(token)));
        assertEquals("Grace", UserSession.getInstance().getUser().getFirstName());
        screen(activity, SettingsFragment.class);
        // An empty string here means no picture URL, since profilePicOnBackend maps null to "".
        assertEquals("", profilePicOnBackend(token));
    }

    @Test
    // The cropped avatar is shown with ImageView.setImageURI, which decodes only with native graphics.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void croppedGalleryAvatarIsUploadedAndRemoved() throws Exception {
        // Covers the gallery path: pick, crop, save, then remove the avatar again.
        MainActivity activity = startUntilMain();
        String token = registerUser();
        AccountProfileEditFragment edit = editProfile(activity, "Ada", "Lovelace");

        // A real PNG in the cache folder, so the cropper has a file it can decode.
        File png = new File(activity.getCacheDir(), "picked.png");
        writePhoto(new FileOutputStream(png));
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.touch(view(activity, R.id.addAvatarTextView));
        // Row 1 of the chooser is the gallery, which asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, choosePhotoSource(1).getAction());
        // 2222 is the fragment's gallery request code; the picker hands back the image's Uri.
        edit.onActivityResult(2222, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Crops the picked image and saves it, leaving the settings screen in front with the
        // avatar on the backend.
        cropAndSave(activity, edit, token);

        // Row 1 of the profile list reopens the editor, where the remove button is now visible.
        row(activity, R.id.profileRecyclerView, 1);
        screen(activity, AccountProfileEditFragment.class);
        assertEquals(View.VISIBLE, view(activity, R.id.removeAvatarTextView).getVisibility());
        click(activity, R.id.removeAvatarTextView);
        // Removing clears the picture URL on the backend, which profilePicOnBackend then reports
        // as an empty string.
        AppDriver.waitFor("the avatar gone from the backend", () -> profilePicOnBackend(token).isEmpty());
    }

    /**
     * Covers the camera path, whose photo has to be written through the app's file provider.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        // The camera's photo goes to the DCIM folder of the shared storage, mounted as on a phone.
        java.nio.file.Path storage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage").toPath();
        // The public external folders point into the cache and storage reports as mounted, so a
        // camera file can be created there.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = startUntilMain();
        String token = registerUser();
        AccountProfileEditFragment edit = editProfile(activity, "Alan", "Turing");
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.addAvatarImageView);
        // Row 0 of the chooser is the camera; the intent it starts is checked below.
        Intent capture = choosePhotoSource(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output URI must belong to the app's own provider authority, not be a raw file path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cynoro.pilot.speech.translator.provider", output.getAuthority());
        // The camera writes its photo through the content URI it was given. A photo takes the
        // user more than a second, so the crop's file gets a name of its own (names go by the second).
        writePhoto(activity.getContentResolver().openOutputStream(output));
        // Waits on the real clock because the crop file's name is taken from the time in seconds.
        Thread.sleep(1100);
        // 1111 is the fragment's camera request code.
        edit.onActivityResult(1111, Activity.RESULT_OK, null);
        // Hands the camera result to the cropper path, then saves the profile.
        cropAndSave(activity, edit, token);
    }

    /** Opens the profile editor from the settings, with the names and an e-mail filled in. */
    private static AccountProfileEditFragment editProfile(MainActivity activity, String first, String last) {
        openSettings(activity);
        row(activity, R.id.profileRecyclerView, 1);
        AccountProfileEditFragment edit = screen(activity, AccountProfileEditFragment.class);
        ((EditText) view(activity, R.id.firstNameEditText)).setText(first);
        ((EditText) view(activity, R.id.lastNameEditText)).setText(last);
        ((EditText) view(activity, R.id.emailEditText)).setText(first.toLowerCase() + "@mail.example");
        return edit;
    }

    /** Picks a row of the photo source chooser (0 camera, 1 gallery); gives the screen it asks for. */
    private static Intent choosePhotoSource(int which) {
        // The latest dialog must be the chooser, an AppCompat AlertDialog whose list rows are
        // clicked by position.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull("the photo source chooser", chooser);
        ((androidx.appcompat.app.AlertDialog) chooser).getListView().performItemClick(null, which, which);
        // Gives null if the click started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void writePhoto(OutputStream out) throws java.io.IOException {
        // A 40 by 20 image, not square, so the square check after the crop shows the cropper
        // reshaped it.
        Bitmap picked = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        // Try-with-resources closes the stream it was given, including one opened by a content
        // resolver.
        try (OutputStream stream = out) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The cropper takes the requested photo; the square it gives is saved with the profile. */
    private void cropAndSave(MainActivity activity, AccountProfileEditFragment edit, String token) {
        // The crop request must be the next started activity, and it must target the cropper.
        Intent cropRequest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());
        // Robolectric builds and runs the cropper from that intent, which takes the place of the
        // system launching it.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The cropper finishes by itself after cropping; its result code and intent are then read
        // from the shadow.
        AppDriver.waitFor("the crop", cropper::isFinishing);
        ShadowActivity cropShadow = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        // The crop result is handed to the fragment directly, and settle lets it handle the
        // result.
        edit.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE,
                Activity.RESULT_OK, cropShadow.getResultIntent());
        settle();
        Bitmap cropped = BitmapFactory.decodeFile(
                CropImage.getActivityResult(cropShadow.getResultIntent()).getUri().getPath());
        // Width equals height, so the 40 by 20 source was cropped to a square.
        assertEquals(cropped.getWidth(), cropped.getHeight());

        click(activity, R.id.saveButton);
        // Saving uploads the avatar; the backend's picture URL is polled until it is non-empty.
        AppDriver.waitFor("the avatar on the backend", () -> !profilePicOnBackend(token).isEmpty());
        screen(activity, SettingsFragment.class);
    }

    private String profilePicOnBackend(String token) {
        try {
            User user = api.checkToken(token).execute().body().getResult();
            // Both a missing user and a null URL give "", so callers can test with isEmpty.
            return user == null || user.getProfilePicUrl() == null ? "" : user.getProfilePicUrl();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void newDefaultLanguageReachesTheBackend() throws Exception {
        MainActivity activity = startUntilMain();
        String token = registerUser();
        openSettings(activity);
        row(activity, R.id.languageRecyclerView, 1);
        screen(activity, LanguagesListFragment.class);
        RecyclerView list = view(activity, R.id.languages_rv);
        LanguagesAdapter adapter = (LanguagesAdapter) list.getAdapter();
        int position = 0;
        // The user starts with de-DE, so German entries are skipped to force a real change. The
        // pattern matches "de", "de-DE" or "de_AT" in any case, but not "el-GR".
        while (adapter.getItem(position).getLanguageGlobalCode().matches("(?i)de([-_].*)?")) {
            position++;
        }
        row(activity, R.id.languages_rv, position);
        // Some rows open a second list; when it appears, its first row is taken.
        if (AppDriver.current(activity) instanceof LanguagesListFragment) {
            screen(activity, LanguagesListFragment.class);
            row(activity, R.id.languages_rv, 0);
        }
        screen(activity, SettingsFragment.class);
        String chosen = UserSession.getInstance().getUser().getDefaultLanguage();
        // The session's language must have changed before the backend is polled for the same
        // value.
        assertFalse("de-DE".equals(chosen));
        AppDriver.waitFor("the new default language on the backend", () -> chosen.equals(defaultLanguageOnBackend(token)));
    }

    private String defaultLanguageOnBackend(String token) {
        try {
            User user = api.checkToken(token).execute().body().getResult();
            // Gives null for a missing user, which never equals the chosen language, so waitFor
            // keeps polling.
            return user == null ? null : user.getDefaultLanguage();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void lowRatingSendsFeedback() {
        MainActivity activity = startUntilMain();
        openSettings(activity);
        // Three stars leads to the feedback screen rather than the store.
        rate(activity, 3);
        screen(activity, DoorbellFragment.class);
        ((EditText) view(activity, R.id.doorbellEmailEditText)).setText("me@mail.example");
        ((EditText) view(activity, R.id.doorbellMessageEditText)).setText("too slow");
        // The count before sending marks the index at which the new message will appear.
        int before = server.feedbackMessages().size();
        click(activity, R.id.doorbellSendButton);
        AppDriver.waitFor("the feedback", () -> server.feedbackMessages().size() > before);
        Map<String, Object> message = server.feedbackMessages().get(before);
        assertEquals("me@mail.example", message.get("email"));
        assertEquals("too slow", message.get("message"));
    }

    @Test
    public void highRatingOpensTheStore() {
        MainActivity activity = startUntilMain();
        openSettings(activity);
        // Five stars starts an ACTION_VIEW intent for the app's store page, built from its package
        // name.
        rate(activity, 5);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void helpScreensShowTheirContent() {
        MainActivity activity = startUntilMain();
        openSettings(activity);
        // About rows 5, 6, 4 and 7 lead to the terms, privacy, FAQ and licence screens; the
        // settings screen is reopened before each one.
        row(activity, R.id.aboutRecyclerView, 5);
        screen(activity, TermsOfServiceFragment.class);
        String terms = AppDriver.<TextView>view(activity, R.id.textTextView).getText().toString();
        // No "<" in the text shows the markup was rendered, not shown raw.
        assertTrue(terms, terms.startsWith("Terms of Service") && terms.contains("rules for using") && !terms.contains("<"));

        openSettings(activity);
        row(activity, R.id.aboutRecyclerView, 6);
        screen(activity, PrivacyPolicyFragment.class);
        String privacy = AppDriver.<TextView>view(activity, R.id.text_text_view).getText().toString();
        assertTrue(privacy, privacy.startsWith("Privacy Policy") && privacy.contains("how it is protected") && !privacy.contains("<"));

        openSettings(activity);
        row(activity, R.id.aboutRecyclerView, 4);
        screen(activity, FaqsFragment.class);
        RecyclerView faqs = view(activity, R.id.faqs_recycler_view);
        // The FAQ articles load asynchronously, so their count is polled.
        AppDriver.waitFor("the FAQ articles", () -> faqs.getAdapter() != null && faqs.getAdapter().getItemCount() > 0);

        openSettings(activity);
        row(activity, R.id.earpieceRecyclerView, 2);
        screen(activity, PilotFaqsFragment.class);
        RecyclerView pilotFaqs = view(activity, R.id.support_recycler_view);
        // One row for each entry in the support_items array.
        assertEquals(activity.getResources().getStringArray(R.array.support_items).length,
                pilotFaqs.getAdapter().getItemCount());

        openSettings(activity);
        row(activity, R.id.aboutRecyclerView, 7);
        screen(activity, OpenSourceLibrariesFragment.class);
        AppDriver.waitFor("the licence list", () -> licenceRows(activity) > 0);
        // The libraries task ends by closing its progress dialog; it must not outlive the test.
        AppDriver.waitFor("the libraries task", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchedPilotFaqOpensItsOwnAnswer() {
        MainActivity activity = startUntilMain();
        // Shown directly, without going through the settings screen.
        activity.showFragment(PilotFaqsFragment.newInstance());
        screen(activity, PilotFaqsFragment.class);
        // Question 3 goes with answer 1, so opening the filtered list's first row must not pick
        // answer 0 by row position.
        String question = activity.getResources().getStringArray(R.array.support_items)[3];
        String answer = activity.getResources().getStringArray(R.array.answers_items)[1];
        ((EditText) view(activity, R.id.search_edit_text)).setText(question);
        RecyclerView rows = view(activity, R.id.support_recycler_view);
        // The search leaves exactly the one matching question in the list.
        assertEquals(1, rows.getAdapter().getItemCount());
        row(activity, R.id.support_recycler_view, 0);
        screen(activity, PilotFaqsAnswerHelpTopicFragment.class);
        assertEquals(question, AppDriver.<TextView>view(activity, R.id.question_text_view).getText().toString());
        assertEquals(answer, AppDriver.<TextView>view(activity, R.id.answer_text_view).getText().toString());
    }

    // --------------------------------------------------------------------------------------------

    private static MainActivity startUntilMain() {
        MainActivity activity = AppDriver.start();
        // Polls until the current fragment is the main screen, past any screens shown at start.
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        return activity;
    }

    private String registerUser() throws Exception {
        // The token is registered on the backend, but the non-guest user with de-DE is saved only
        // locally; the backend learns names and language only when the app sends them.
        String token = TestBackend.register();
        User user = new User();
        user.setToken(token);
        user.setGuest(false);
        user.setDefaultLanguage("de-DE");
        UserSession.getInstance().saveUser(user);
        return token;
    }

    private String firstNameOnBackend(String token) {
        // Gives null for a missing user, so waitFor keeps polling.
        try {
            User user = api.checkToken(token).execute().body().getResult();
            return user == null ? null : user.getFirstName();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SettingsFragment openSettings(MainActivity activity) {
        // Shown directly as if opened from home, replacing whatever screen is current.
        activity.showFragment(SettingsFragment.newFromHome());
        return screen(activity, SettingsFragment.class);
    }

    /**
     * About row 2 opens the rating dialog; setting the stars directly lets the dialog react, and
     * settle runs what follows.
     */
    private static void rate(MainActivity activity, int stars) {
        row(activity, R.id.aboutRecyclerView, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rateBar2)).setRating(stars);
        settle();
    }

    private static void row(MainActivity activity, int list, int position) {
        // Without measure and layout no row is bound and findViewHolderForAdapterPosition gives
        // null; a height of 4000 pixels leaves room for the deeper rows.
        RecyclerView rows = view(activity, list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Rows in the licence list the libraries screen puts into its frame. */
    private static int licenceRows(MainActivity activity) {
        // Looks for the libraries fragment with a view; the first RecyclerView inside it with an
        // adapter supplies the count, and 0 means none has appeared yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.mikepenz.aboutlibraries.ui.LibsSupportFragment && fragment.getView() != null) {
                RecyclerView list = findView(fragment.getView(), RecyclerView.class);
                if (list != null && list.getAdapter() != null) {
                    return list.getAdapter().getItemCount();
                }
            }
        }
        return 0;
    }


    /**
     * Depth-first search in child order; gives the first view of the type, the root included, or
     * null.
     */
    private static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A frame passes, which lets the click debouncer take the next click. */
    private static void settle() {
        // Advancing the clock by 50 ms lets the click debouncer pass, and idling then runs
        // whatever the click posted.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
