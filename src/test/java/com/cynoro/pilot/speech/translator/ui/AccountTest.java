/*
 * Drives account flows through MainActivity's fragments against a local backend, using AppDriver
 * to wait for screens, find views and click them. Each test starts from a fresh install with a new
 * backend and reaches the main screen as a guest, then shows the first fragment of a flow directly
 * and follows it page by page. SMS codes are read from the server by full phone number, so a
 * number is confirmed before its code is fetched and entered. Results are checked both in
 * UserSession and on the server.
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

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountCodeFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountEnterPhoneFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountEnterPhoneInfoFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountProfileEditFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.ChooseLanguagesFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.NonSupportedLangsEmailFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.NonSupportedLangsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.RegistrationCompleteFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.VoiceToneFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Registering, signing in and reporting an unsupported language, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Gives the tests the backend's SMS codes, known tokens and unsupported-language requests.
     */
    private BackendServer server;

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        server = TestBackend.start();
    }

    @Test
    public void registerFromSettingsEndsAsARegisteredUser() {
        MainActivity activity = startUntilMain();
        // Kept so the test can show that registration issues a token different from the guest's.
        String guestToken = UserSession.getInstance().getUser().getToken();
        activity.showFragment(SettingsFragment.newFromHome());
        screen(activity, SettingsFragment.class);
        click(activity, R.id.registerButton);
        screen(activity, ChooseLanguagesFragment.class);
        click(activity, R.id.choose_language_button);
        // The language, then its regional variant when it has one.
        Fragment page = screen(activity, LanguagesListFragment.class);
        // Taps the first row until the page is no longer a language list, so a language with
        // regional variants takes two rounds and one without takes a single round.
        while (page instanceof LanguagesListFragment) {
            RecyclerView list = view(activity, R.id.languages_rv);
            // The list is measured and laid out by hand, so getChildAt(0) returns a row to click.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.getChildAt(0).performClick();
            // Copied to a local that does not change, because page is reassigned in the loop and
            // the lambda needs a value that stays fixed.
            Fragment before = page;
            AppDriver.waitFor("the next page", () -> AppDriver.current(activity) != before);
            page = screen(activity, Fragment.class);
        }
        screen(activity, VoiceToneFragment.class);
        // Recorded so the registered user can be checked against the language picked in the list.
        String language = UserSession.getInstance().getTempUser().getDefaultLanguage();
        assertFalse(language.isEmpty());
        click(activity, R.id.maleImageButton);
        click(activity, R.id.startButton);
        screen(activity, AccountEnterPhoneInfoFragment.class);
        click(activity, R.id.nextButton);

        // The number is typed in national form, while the server keys its SMS code by the full +1
        // form, which also becomes the user's phone.
        codeScreen(activity, "6502530101");
        enterCode(activity, "+16502530101");
        screen(activity, AccountProfileEditFragment.class);
        ((EditText) view(activity, R.id.firstNameEditText)).setText("Ada");
        ((EditText) view(activity, R.id.lastNameEditText)).setText("Byron");
        ((EditText) view(activity, R.id.emailEditText)).setText("ada@mail.example");
        click(activity, R.id.saveButton);
        screen(activity, RegistrationCompleteFragment.class);
        // Not from the earpiece setup: the button says what it does, which is to open the main screen.
        assertEquals(activity.getString(R.string.button_continue), ((TextView) view(activity, R.id.startButton)).getText().toString());

        User user = UserSession.getInstance().getUser();
        assertFalse(user.isGuest());
        assertEquals("+16502530101", user.getPhone());
        assertEquals(language, user.getDefaultLanguage());
        assertEquals("Ada", user.getFirstName());
        // The new token is both known to the server and different from the guest one.
        assertTrue(server.knowsToken(user.getToken()));
        assertFalse(guestToken.equals(user.getToken()));
    }

    @Test
    public void languageWithoutAFemaleVoiceGetsTheMaleVoice() {
        MainActivity activity = startUntilMain();
        User temp = new User();
        // A ko-KR temp user leaves only the male button enabled, and pressing start without
        // tapping either still stores GenderType.male.
        temp.setDefaultLanguage("ko-KR");
        UserSession.getInstance().saveTempUser(temp);
        activity.showFragment(VoiceToneFragment.newInstance());
        screen(activity, VoiceToneFragment.class);
        assertFalse(view(activity, R.id.femaleImageButton).isEnabled());
        assertTrue(view(activity, R.id.maleImageButton).isEnabled());
        click(activity, R.id.startButton);
        screen(activity, AccountEnterPhoneInfoFragment.class);
        assertEquals(GenderType.male, UserSession.getInstance().getTempUser().getGender());
    }

    @Test
    public void signInFromAFreshInstallGetsTheRegisteredAccount() {
        MainActivity first = startUntilMain();
        register(first, "6502530102");
        String token = UserSession.getInstance().getUser().getToken();

        // Only the app's stored state is reset (mode 0 is MODE_PRIVATE); the test then expects the
        // same token back, so signing in has to find the account registered above.
        org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("mainconfig", 0).edit().clear().commit();
        TestBackend.freshInstall();
        MainActivity activity = startUntilMain();
        assertTrue(UserSession.getInstance().getUser().isGuest());
        activity.showFragment(SettingsFragment.newFromHome());
        screen(activity, SettingsFragment.class);
        click(activity, R.id.singInButton);
        codeScreen(activity, "6502530102");
        enterCode(activity, "+16502530102");
        screen(activity, MainFragment.class);

        User user = UserSession.getInstance().getUser();
        assertEquals(token, user.getToken());
        assertFalse(user.isGuest());
        assertEquals("+16502530102", user.getPhone());
    }

    @Test
    public void registeringAKnownNumberOffersLogin() {
        MainActivity activity = startUntilMain();
        register(activity, "6502530103");
        String token = UserSession.getInstance().getUser().getToken();

        // A fresh temp user, then the phone screen again with a number that is already registered.
        UserSession.getInstance().saveTempUser(new User());
        activity.showFragment(AccountEnterPhoneFragment.newInstance());
        confirmNumber(activity, "6502530103");
        // The OK button is pressed only once the dialog's title matches the phone-registered
        // title; it leads to the code screen and then to the existing account's token.
        AppDriver.waitFor("the login offer", () -> latestText(R.id.txt)
                .equals(activity.getString(R.string.dialog_phone_registered_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        screen(activity, AccountCodeFragment.class);
        enterCode(activity, "+16502530103");
        screen(activity, MainFragment.class);
        assertEquals(token, UserSession.getInstance().getUser().getToken());
    }

    @Test
    public void unsupportedLanguageIsReportedWithAnEmail() {
        MainActivity activity = startUntilMain();
        String token = UserSession.getInstance().getUser().getToken();
        User temp = new User();
        // An empty default language, as on a fresh setup.
        temp.setDefaultLanguage("");
        UserSession.getInstance().saveTempUser(temp);
        activity.showFragment(ChooseLanguagesFragment.newInstance());
        screen(activity, ChooseLanguagesFragment.class);
        click(activity, R.id.choose_language_button);
        screen(activity, LanguagesListFragment.class);
        click(activity, R.id.skip_tv);
        NonSupportedLangsFragment pick = screen(activity, NonSupportedLangsFragment.class);
        AutoCompleteTextView field = view(activity, R.id.fragment_not_supported_language_text_view);
        field.setText("a");
        // The item-click handler is called directly for position 0 with null parent and view, so
        // it has to work from the position alone.
        pick.onItemClick(null, null, 0, 0);
        click(activity, R.id.fragment_choose_language_next_button);
        screen(activity, NonSupportedLangsEmailFragment.class);
        ((EditText) view(activity, R.id.page_non_supported_languages_email_edit_text)).setText("me@mail.example");
        // The new request is found at index before, whatever earlier requests the server holds.
        int before = server.unsupportedLanguageRequests().size();
        click(activity, R.id.page_non_supported_languages_button);
        AppDriver.waitFor("the thank-you dialog", () -> server.unsupportedLanguageRequests().size() > before
                && latestText(R.id.txt).equals(activity.getString(R.string.dialog_nsl_title)));

        Map<String, String> request = server.unsupportedLanguageRequests().get(before);
        assertEquals("me@mail.example", request.get("email"));
        // The language sent must equal the not-supported language saved on the user.
        assertEquals(UserSession.getInstance().getUser().getNotSupportedLanguage(), request.get("language"));
        assertEquals(token, request.get("token"));
        assertEquals(activity.getString(R.string.dialog_nsl_msg), latestText(R.id.txt_action_msg));
        TextView gotIt = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_positive);
        assertEquals(activity.getString(R.string.dialog_nsl_btn_got_it), gotIt.getText().toString());
        gotIt.performClick();
        screen(activity, MainFragment.class);

        // Sent again, and the user goes back before the answer: the answer is dropped.
        activity.showFragment(NonSupportedLangsEmailFragment.newInstance());
        screen(activity, NonSupportedLangsEmailFragment.class);
        ((EditText) view(activity, R.id.page_non_supported_languages_email_edit_text)).setText("me@mail.example");
        view(activity, R.id.page_non_supported_languages_button).performClick();
        // Back is pressed right after sending, before the answer can arrive.
        activity.onBackPressed();
        AppDriver.waitFor("the second request", () -> server.unsupportedLanguageRequests().size() > before + 1);
        screen(activity, ChooseLanguagesFragment.class);
        // Waits half a second for the late answer; the screen must still be
        // ChooseLanguagesFragment afterwards, so the answer opened no other page.
        long answered = System.currentTimeMillis() + 500;
        AppDriver.waitFor("the answer on the main thread", () -> System.currentTimeMillis() > answered);
        assertTrue(AppDriver.current(activity) instanceof ChooseLanguagesFragment);
    }

    // --------------------------------------------------------------------------------------------

    private static MainActivity startUntilMain() {
        // Launches the activity and returns once the start has reached MainFragment, with a guest
        // token by then.
        MainActivity activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        return activity;
    }

    /** A registration started at the phone screen, as the setup pages leave it. */
    private void register(MainActivity activity, String national) {
        // Ends on the profile edit screen without filling it in, so the user holds the registered
        // token and the caller can compare against it.
        User temp = new User();
        temp.setDefaultLanguage("de-DE");
        UserSession.getInstance().saveTempUser(temp);
        AppPreferences.getInstance().putBoolean("is_user_login", false);
        activity.showFragment(AccountEnterPhoneFragment.newInstance());
        codeScreen(activity, national);
        enterCode(activity, "+1" + national);
        screen(activity, AccountProfileEditFragment.class);
    }

    private void codeScreen(MainActivity activity, String national) {
        confirmNumber(activity, national);
        screen(activity, AccountCodeFragment.class);
    }

    private static void confirmNumber(MainActivity activity, String national) {
        screen(activity, AccountEnterPhoneFragment.class);
        ((EditText) view(activity, R.id.phoneEditText)).setText(national);
        click(activity, R.id.nextButton);
        // The latest dialog must be the confirmation opened by nextButton; its OK button sends the
        // number.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.btn_ok).performClick();
    }

    private void enterCode(MainActivity activity, String phone) {
        // A null code means the server never sent one for this phone, and the test fails here.
        String code = server.smsCodeFor(phone);
        assertNotNull(code);
        ((EditText) view(activity, R.id.codeEditText)).setText(code);
        click(activity, R.id.verifyButton);
    }

    /**
     * Returns "" when there is no dialog, it is hidden, or it lacks the view, so waitFor
     * predicates can call equals without null checks.
     */
    private static String latestText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null) {
            return "";
        }
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
