/*
 * Covers the phrasebook reached from the translator's book icon and the translation history linked
 * from it. Setup resets and starts the test backend. Each test seeds data over the REST API for a
 * signed-in user, then openPhrasebook starts the app and walks to the phrasebook screen. The first
 * test lists phrase languages, opens one and deletes its only phrase by calling the list's swipe
 * callback through reflection. The second saves 42 translations and checks that the history shows
 * newest first, loading the second page on scroll.
 */
package com.cynoro.pilot.speech.translator.ui;

import static com.cynoro.pilot.speech.translator.AppDriver.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.History;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.components.adapters.TranslationHistoryAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PhrasebookFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PhrasebookListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phrasebook and the translation history, opened from the translator's book icon. */
@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {

    private MainActivity activity;
    private NetworkApi api;

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        TestBackend.start();
        api = NetworkApiUtil.getJsonServices();
    }

    /** Registers a user through the stand-in's REST and stores it as the session user; returns its token. */
    private String registeredUser() throws Exception {
        // Signs in before the app starts, so the app opens with this user.
        String token = TestBackend.register();
        TestBackend.signIn(token);
        return token;
    }

    /** Starts the app, shows the translator and taps its book icon; returns the phrasebook screen. */
    private PhrasebookFragment openPhrasebook() {
        activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        // Clicking tab_settings is what shows the TranslationFragment on the main screen.
        activity.findViewById(R.id.tab_settings).performClick();
        AppDriver.waitFor("the translator", () -> translator() != null);
        View book = translator().getView().findViewById(R.id.toolbarPhrasebook);
        // The book icon must be visible before it is tapped.
        assertEquals(View.VISIBLE, book.getVisibility());
        tap(book);
        AppDriver.waitFor("the phrasebook", () -> AppDriver.current(activity) instanceof PhrasebookFragment);
        return (PhrasebookFragment) AppDriver.current(activity);
    }

    private TranslationFragment translator() {
        return AppDriver.tab(activity, TranslationFragment.class);
    }

    private static RecyclerView list(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    private static String rowText(RecyclerView list, int position) {
        // Waits until a view holder is bound at that adapter position, because rows exist only
        // after layout.
        AppDriver.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text))
                .getText().toString();
    }

    @Test
    public void languagesListTheirPhrasesAndASwipeDeletesAPhrase() throws Exception {
        String token = registeredUser();
        api.savePhrasebook(token, "good night", "bonne nuit", "en-US", "fr-FR").execute();
        api.savePhrasebook(token, "thank you", "danke", "en-US", "de-DE").execute();

        PhrasebookFragment phrasebook = openPhrasebook();
        RecyclerView languages = list(phrasebook, R.id.phrasebook_recycler_view);
        // Two phrases saved into different target languages give two language rows.
        AppDriver.waitFor("two languages", () -> languages.getAdapter().getItemCount() == 2);
        // German is expected first and French second, which is not the order the phrases were
        // saved in.
        assertEquals("German", rowText(languages, 0));
        assertEquals("French", rowText(languages, 1));
        // Only the first row shows its viewTop view.
        assertEquals(View.VISIBLE, languages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewTop).getVisibility());
        assertEquals(View.GONE, languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewTop).getVisibility());

        // Position 1 is French, the language of the good night phrase.
        tap(languages.findViewHolderForAdapterPosition(1).itemView);
        AppDriver.waitFor("the French phrases", () -> AppDriver.current(activity) instanceof PhrasebookListFragment);
        Fragment phrases = AppDriver.current(activity);
        assertEquals("French", ((TextView) phrases.getView().findViewById(R.id.toolbar_title_text_view)).getText().toString());
        RecyclerView rows = list(phrases, R.id.phrasebook_recycler_view);
        AppDriver.waitFor("the phrase", () -> rows.findViewHolderForAdapterPosition(0) != null);
        // Joins all texts in the row, since the phrase may sit in any of its text views.
        String phraseText = rowTexts(rows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(phraseText, phraseText.contains("bonne nuit"));

        // Deleting the only French phrase returns to the language list. The backend then has an
        // empty first fr-FR page and one language left.
        swipe(rows, rows.findViewHolderForAdapterPosition(0));
        AppDriver.waitFor("the language list again", () -> AppDriver.current(activity) instanceof PhrasebookFragment);
        assertTrue(api.getPhrasebookList(token, "fr-FR", 1).execute().body().getResult().getPhrases().isEmpty());
        RecyclerView left = list(AppDriver.current(activity), R.id.phrasebook_recycler_view);
        AppDriver.waitFor("one language", () -> left.getAdapter().getItemCount() == 1);
        assertEquals("German", rowText(left, 0));
    }

    /** All texts shown in a row, joined. */
    private static String rowTexts(View view) {
        // Each TextView contributes its text and a | separator. A ViewGroup recurses into its
        // children in order; any other view adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(rowTexts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Hands the row to the list's ItemTouchHelper callback as a finished swipe to the left. */
    private static void swipe(RecyclerView list, RecyclerView.ViewHolder row) throws Exception {
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so the
        // decorations are searched for it.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The callback sits in the private mCallback field. It is read by reflection and
                // called directly with LEFT, as if a swipe had finished.
                java.lang.reflect.Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                ((ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i))).onSwiped(row, ItemTouchHelper.LEFT);
                return;
            }
        }
        throw new AssertionError("the list takes no swipes");
    }

    @Test
    public void historyLinkShowsNewestFirstAndLoadsTheNextPageOnScroll() throws Exception {
        String token = registeredUser();
        // 42 entries: 40 fill the first page and the remaining 2 come with the second.
        int made = 42;
        for (int i = 1; i <= made; i++) {
            // Each translation request is expected to add an entry to the user's history.
            api.getTranslation(token, "history line " + i, "en-US", "it-IT", SourceType.phrase).execute();
        }

        PhrasebookFragment phrasebook = openPhrasebook();
        AppDriver.touch(phrasebook.getView().findViewById(R.id.translation_history_text_view));
        AppDriver.waitFor("the history", () -> AppDriver.current(activity) instanceof TranslationHistoryFragment);
        RecyclerView history = list(AppDriver.current(activity), R.id.historyRecyclerView);
        TranslationHistoryAdapter adapter = (TranslationHistoryAdapter) history.getAdapter();
        // The first page holds 40 entries.
        AppDriver.waitFor("the first page", () -> adapter.getItemCount() == 40);
        assertEquals("history line " + made, adapter.getItem(0).getSourceText());
        assertEquals("history line " + (made - 39), adapter.getItem(39).getSourceText());

        // Scrolling to the last loaded row must load the next page, bringing the count to 42.
        history.scrollToPosition(39);
        AppDriver.waitFor("the second page", () -> adapter.getItemCount() == made);
        // The last item, index 41, is the oldest line.
        History oldest = adapter.getItem(made - 1);
        assertEquals("history line 1", oldest.getSourceText());
    }
}
