/*
 * Exercises the translator tab end to end. Each test resets backend data, starts the main
 * activity, opens the tab, types text and taps Translate. It then checks the swapped fields, the
 * clipboard, the language list, the guest prompt or the saved phrase. The expected translation is
 * the target tag in brackets followed by the typed words reversed, so expectations follow from the
 * input. openTranslator sets the activity field that translator() reads, so openTranslator must
 * run first in every test.
 */
package com.cynoro.pilot.speech.translator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.Phrasebook;
import com.cynoro.pilot.speech.translator.dto.model.PhrasebooksResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.components.adapters.LanguagesAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.ChooseLanguagesFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The translator tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    private MainActivity activity;

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        // No ASR server is started here, since these tests only type text.
        TestBackend.start();
    }

    /** Starts the app, waits for the main screen and taps the bar item that shows the translator. */
    private TranslationFragment openTranslator() {
        activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        activity.findViewById(R.id.tab_settings).performClick();
        AppDriver.waitFor("the translator", () -> translator() != null);
        return translator();
    }

    private TranslationFragment translator() {
        return AppDriver.tab(activity, TranslationFragment.class);
    }

    /**
     * Taps a view of the screen, then lets a frame pass, as between two taps of a finger: the
     * click binding takes no second tap until the main looper has run past the pending frame.
     */
    private static void tap(TranslationFragment screen, int id) {
        AppDriver.tap(screen.getView().findViewById(id));
    }

    /**
     * The generic findViewById casts to EditText, so the id must name an EditText.
     */
    private static EditText field(TranslationFragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    /** Types the text and taps Translate; returns once the translation field shows an answer. */
    private static String translate(TranslationFragment screen, String text) {
        field(screen, R.id.nativeEditText).setText(text);
        tap(screen, R.id.translateButton);
        EditText translated = field(screen, R.id.translatedEditText);
        // The wait ends at the first non-empty text, so the translated field is expected to be
        // empty before the tap.
        AppDriver.waitFor("the translation", () -> translated.getText().length() > 0);
        return translated.getText().toString();
    }

    @Test
    public void typedTextIsTranslatedAndShownAsPlainText() {
        TranslationFragment screen = openTranslator();
        // The input holds the escaped &amp;, but the expectation holds a plain & between the
        // reversed words. So the entity is decoded before the text reaches the field.
        assertEquals("[es] pepper & salt", translate(screen, "salt &amp; pepper"));
        assertTrue(screen.getView().findViewById(R.id.copyImageView).isEnabled());
        // The window shrinks above the keyboard, which the screen's keyboard watch rests on.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                screen.getActivity().getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void reverseSwapsLanguagesAndTextsAndCopyFillsTheClipboard() {
        TranslationFragment screen = openTranslator();
        translate(screen, "good morning");
        // Reverse swaps both fields and both stored languages. The translation becomes the native
        // text, the typed text moves to the translated field, and es-ES becomes the user's
        // language.
        tap(screen, R.id.reverseImage);
        assertEquals("[es] morning good", field(screen, R.id.nativeEditText).getText().toString());
        assertEquals("good morning", field(screen, R.id.translatedEditText).getText().toString());
        assertEquals("es-ES", AppPreferences.getInstance().getString("phrasebook_my_language", null));
        assertEquals("en-US", AppPreferences.getInstance().getString("phrasebook_friend_language", null));

        // Copy takes the translated field, which after the swap holds the original "good morning",
        // and confirms with a toast.
        tap(screen, R.id.copyImageView);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.saved_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChosenFromTheFlagComesBackToTheTranslator() {
        TranslationFragment screen = openTranslator();
        tap(screen, R.id.toLangFlagImageView);
        AppDriver.waitFor("the language list", () -> AppDriver.current(activity) instanceof LanguagesListFragment);
        RecyclerView list = AppDriver.current(activity).getView().findViewById(R.id.languages_rv);
        // Row 0 being laid out means the adapter has its items before they are read.
        AppDriver.waitFor("the list rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        int row = 0;
        LanguagesAdapter adapter = (LanguagesAdapter) list.getAdapter();
        // Skips codes that are es or en, alone or followed by - or _ and a region, matched
        // case-insensitively against the whole code. So "en-US" and "ES_es" are skipped and "eng"
        // is not, and the chosen language differs from both current ones.
        while (adapter.getItem(row).getLanguageGlobalCode().matches("(?i)(es|en)([-_].*)?")) {
            row++;
        }
        String chosen = adapter.getItem(row).getLanguageGlobalCode();
        int position = row;
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // click waits until the chosen row has a view.
        AppDriver.waitFor("the chosen row", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        AppDriver.waitFor("the translator again", () -> translator() != null);
        assertEquals(chosen, AppPreferences.getInstance().getString("phrasebook_friend_language", null));
        // The tag is the code's part before - or _, lower-cased: "fr-FR" gives "[fr] ".
        assertTrue(translate(translator(), "hello").startsWith("[" + chosen.split("[-_]")[0].toLowerCase() + "] "));
    }

    @Test
    public void guestBookmarkAsksToLogInAndCreateAccountStartsRegistration() {
        TranslationFragment screen = openTranslator();
        translate(screen, "thank you");
        tap(screen, R.id.bookmarkImageView);
        Dialog prompt = ShadowDialog.getLatestDialog();
        AppStartTest.findText(prompt, activity.getString(R.string.continue_as_guest)).performClick();
        // The looper runs for a second so the dismissal takes effect before the dialog and the
        // still-shown screen are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(prompt.isShowing());
        assertTrue(translator() == screen);

        tap(screen, R.id.bookmarkImageView);
        Dialog again = ShadowDialog.getLatestDialog();
        // The second tap must open a new dialog, not the dismissed one.
        assertTrue(again != prompt && again.isShowing());
        AppStartTest.findText(again, activity.getString(R.string.create_account)).performClick();
        AppDriver.waitFor("account creation", () -> AppDriver.current(activity) instanceof ChooseLanguagesFragment);
        // Starting registration leaves a temporary user whose default language is still empty.
        assertEquals("", UserSession.getInstance().getTempUser().getDefaultLanguage());
    }

    @Test
    public void registeredBookmarkSavesToThePhrasebook() throws Exception {
        // Signed in before launch, so the app starts as a registered user.
        String token = TestBackend.register();
        TestBackend.signIn(token);

        TranslationFragment screen = openTranslator();
        translate(screen, "see you soon");
        tap(screen, R.id.bookmarkImageView);
        String saved = activity.getString(R.string.saved_to_phrasebook);
        AppDriver.waitFor("the saved message", () -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // Queries the backend directly with the same token, passing es-ES and 1, and expects the
        // just-saved phrase first.
        PhrasebooksResponse list = NetworkApiUtil.getJsonServices().getPhrasebookList(token, "es-ES", 1).execute().body();
        Phrasebook phrase = list.getResult().getPhrases().get(0);
        assertEquals("see you soon", phrase.getSourceText());
        assertEquals("[es] soon you see", phrase.getTranslatedText());
    }
}
