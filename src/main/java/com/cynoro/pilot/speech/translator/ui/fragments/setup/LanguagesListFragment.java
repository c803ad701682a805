/*
 * Shows a searchable language list whose contents and effects depend on two arguments.
 * languagesType chooses between primary languages, regional dialects of the current choice, and
 * the global list for unsupported languages. previousPageName chooses where a picked code is
 * stored and which screen comes next. A tap goes from the adapter listener to onLanguageSelected,
 * which saves through saveLanguage and then either opens a dialect list for the same page or
 * leaves via navigateBack. The dialect list derives its country from the code just saved, so the
 * save must happen before that navigation.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.callback.ItemClickListener;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dto.Language;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.components.adapters.LanguagesAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitFarFieldFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitProfileFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitQrCodeFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.util.ArrayList;

public class LanguagesListFragment extends BaseFragment
        implements SearchView.OnQueryTextListener, View.OnClickListener{
    @BindView(R.id.languages_rv)
    RecyclerView languagesRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sub_title_tv)
    TextView subTitleTextView;
    @BindView(R.id.toolbar_info)
    ImageView toolbarInfo;
    @BindView(R.id.skip_tv)
    TextView skipTextView;
    @BindView(R.id.search_view)
    SearchView searchView;

    private LanguagesAdapter adapter;
    /**
     * Catalog singleton used to build the list, to test whether a code has regional variants, and
     * to turn codes into English names and country codes.
     */
    private LanguageCatalog languageManager;
    /**
     * One of list_languages, list_dialects or list_not_support_languages. It must be non-null,
     * because several String switches depend on it and a switch on null throws.
     */
    private String languagesType;
    /**
     * Snapshot of the session's temporary user, taken in onViewCreated; the setup and voice tone
     * pages store their picks here.
     */
    private User setupUser;
    private User currentUser;
    /**
     * Snapshot of the pilot kit user, edited for the pilot kit profile and chat pages;
     * saveLanguage writes it back together with the other two users on every pick.
     */
    private PilotKitUser pilotKitUser;
    private ConfirmDialog dialogHelper;
    /**
     * Selects the friend-side preference keys for the far field and phrasebook pages; stays false
     * when the arguments omit it.
     */
    private boolean friendPhraseLanguage = false;
    /**
     * False when the list is opened from the translation or QR code pages, so a primary pick there
     * never leads to a dialect list.
     */
    private boolean showDialectOption = false;
    /**
     * Tag of the page that opened this list. It is passed on to the dialect list, so both steps
     * save to, and return to, the same place.
     */
    private String previousPageName;

    /**
     * Saves before navigating, because the dialect list created next reads the new code in its own
     * onViewCreated. Example: from the setup page with a regional code, the code goes to the
     * temporary user and a dialect list for the same page opens. Picking a dialect there
     * overwrites the code and returns to ChooseLanguagesFragment, which then moves on to the voice
     * tone step.
     */
    private void onLanguageSelected(int position) {
        Language selectedItem = adapter.getItem(position);
        String code = selectedItem.getLanguageGlobalCode();
        AppUtils.hideKeyboard(searchView);
        saveLanguage(code);
        switch (languagesType) {
            /**
             * The user has selected this code's primary language.
             * See if we need to ask for a regional variant.
             */
            case "list_languages":
                if (showDialectOption && languageManager.isRegionalLanguage(code)) {
                    // The friend flag is passed on so the dialect list reads and writes the same
                    // side as this list.
                    navigateTo(LanguagesListFragment.newInstance("list_dialects", previousPageName, friendPhraseLanguage));
                } else {
                    // No regional variant to offer for this language.
                    navigateBack();
                }
                break;
            /**
             * The user may or may not have selected this code's regional variant.
             * Either way, return to the previous page.
             */
            case "list_dialects":
            case "list_not_support_languages":
                navigateBack();
                break;
        }
    }

    /**
     * Picks the storage target from the list type and the source page. Setup, pilot kit and
     * settings pages use session user objects; far field, phrasebook and QR sharing use
     * AppPreferences keys. A source page not listed stores nothing, but the three session saves at
     * the end still run.
     */
    private void saveLanguage(String code) {
        switch (languagesType) {
            case "list_languages":
            case "list_dialects":
                switch (previousPageName) {
                    case "from_page_setup_choose_language":
                    case "from_page_pilot_setup_create_account":
                        setupUser.setDefaultLanguage(code);
                        break;
                    case "from_page_pilot_kit_profile":
                    case "from_page_chat":
                        pilotKitUser.setDefaultLanguage(code);
                        break;
                    case "from_page_settings":
                        currentUser.setDefaultLanguage(code);
                        break;
                    case "from_page_far_field":
                        // The break inside the if is what skips the my-language write; without it,
                        // the friend code would fall through and also overwrite the my-language
                        // key.
                        if (friendPhraseLanguage) {
                            AppPreferences.getInstance().putString("system_far_field_friend_language", code);
                            break;
                        }
                        AppPreferences.getInstance().putString("system_far_field_my_language", code);
                        break;
                    case "from_page_translation":
                        // Same split as the far field case, but into the phrasebook keys.
                        if (friendPhraseLanguage) {
                            AppPreferences.getInstance().putString("phrasebook_friend_language", code);
                            break;
                        }
                        AppPreferences.getInstance().putString("phrasebook_my_language", code);
                        break;
                    case "from_page_qr_code":
                        AppPreferences.getInstance().putString("system_share_app_language", code);
                        break;
                    case "from_page_voice_tone":
                        setupUser.setDefaultLanguage(code);
                        break;
                }
                break;
            // Picks from the unsupported-language list always go to the signed-in user, whatever
            // the source page.
            case "list_not_support_languages":
                currentUser.setNotSupportedLanguage(code);
                break;
        }

        // All three users are saved on every pick, including the ones no branch above changed.
        UserSession.getInstance().savePilotKitUser(pilotKitUser);
        UserSession.getInstance().saveTempUser(setupUser);
        UserSession.getInstance().saveUser(currentUser);
    }

    /**
     * Leaves friend_phrase_language unset, so getBoolean reads false and the list edits the
     * my-language side.
     */
    public static LanguagesListFragment newInstance(String languagesType, String previousPageName) {
        LanguagesListFragment instance = new LanguagesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("languages_type", languagesType);
        bundle.putString("previous_page_name", previousPageName);
        instance.setArguments(bundle);
        return instance;
    }
    public static LanguagesListFragment newInstance(String languagesType, String previousPageName, Boolean friendPhraseLanguage) {
        LanguagesListFragment instance = new LanguagesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("languages_type", languagesType);
        bundle.putBoolean("friend_phrase_language", friendPhraseLanguage);
        bundle.putString("previous_page_name", previousPageName);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void navigateBack() {
        // Maps each source page to the screen shown next. Chat and unrecognised tags pop the back
        // stack instead of creating a fresh screen. previousPageName must be non-null, since a
        // String switch on null throws.
        switch (previousPageName) {
            case "from_page_settings":
                navigateTo(SettingsFragment.newFromHome());
                break;
            case "from_page_translation":
                navigateTo(MainFragment.newInstance(0));
                break;
            case "from_page_qr_code":
                navigateTo((Fragment) PilotKitQrCodeFragment.newInstance(true));
                break;
            case "from_page_chat":
                popBackStack();
                break;
            case "from_page_pilot_kit_profile":
                navigateTo(PilotKitProfileFragment.newInstance());
                break;
            case "from_page_setup_choose_language":
                navigateTo(ChooseLanguagesFragment.newInstance());
                break;
            case "from_page_pilot_setup_create_account":
                navigateTo(PilotSetupCreateAccountFragment.newInstance());
                break;
            case "from_page_voice_tone":
                navigateTo(VoiceToneFragment.newInstance());
                break;
            case "from_page_far_field":
                navigateTo(PilotKitFarFieldFragment.newInstance());
                break;
            default:
                popBackStack();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackClick() {
        navigateBack();
    }

    @OnClick(R.id.skip_tv)
    public void skipTextViewClick() {
        // On the two setup pages the control reads "not here" and leads to
        // NonSupportedLangsFragment. Elsewhere it just goes back, so skipping a dialect list keeps
        // the primary code that was saved before the dialect list opened.
        if ("from_page_setup_choose_language".equals(previousPageName) || "from_page_pilot_setup_create_account".equals(previousPageName)) {
            navigateTo(NonSupportedLangsFragment.newInstance());
            return;
        }
        navigateBack();
    }

    @OnClick(R.id.toolbar_info)
    public void toolbarInfoClick() {
        // The info icon is only made visible on dialect lists, so this dialog explains regional
        // variants.
        dialogHelper.show(R.string.dialog_regional_title, R.string.dialog_regional_message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_languages_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Arguments are read after binding and before setupViews, which depends on languagesType
        // and previousPageName.
        if (getArguments() != null) {
            languagesType = getArguments().getString("languages_type");
            friendPhraseLanguage = getArguments().getBoolean("friend_phrase_language");
            previousPageName = getArguments().getString("previous_page_name");
        }

        dialogHelper = ConfirmDialog.create(getActivity());
        languageManager = LanguageCatalog.getInstance();
        setupUser = UserSession.getInstance().getTempUser();
        pilotKitUser = UserSession.getInstance().getPilotKitUser();
        currentUser = UserSession.getInstance().getUser();
        // Compares against constants, so a null previousPageName yields true here rather than
        // failing.
        showDialectOption = !"from_page_translation".equals(previousPageName) && !"from_page_qr_code".equals(previousPageName);
        setupViews();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }

    /**
     * Returns the languages to list for the current languages type.
     */
    private ArrayList<Language> buildLanguageList() {
        // For dialects, the country code of the language currently stored for the source page
        // decides which regional variants are listed.
        String countryCode;
        switch (languagesType) {
            case "list_not_support_languages":
                return languageManager.getGlobalLanguages();
            case "list_languages":
                return languageManager.getPrimaryLanguages();
            case "list_dialects":
                switch (previousPageName) {
                    case "from_page_setup_choose_language":
                    case "from_page_pilot_setup_create_account":
                    case "from_page_voice_tone":
                        // These are the same pages that saveLanguage writes to the temporary user,
                        // so this finds the primary code just picked.
                        countryCode = languageManager.findLanguage(setupUser.getDefaultLanguage()).getCountryCode();
                        break;
                    case "from_page_pilot_kit_profile":
                    case "from_page_chat":
                        countryCode = languageManager.findLanguage(pilotKitUser.getDefaultLanguage()).getCountryCode();
                        break;
                    case "from_page_far_field":
                        String code;
                        if (friendPhraseLanguage) {
                            // Far field falls back to en-US when the preference is absent, giving
                            // that code's regional list.
                            code = AppPreferences.getInstance().getString("system_far_field_friend_language", "en-US");
                        } else {
                            code = AppPreferences.getInstance().getString("system_far_field_my_language", "en-US");
                        }
                        countryCode = languageManager.findLanguage(code).getCountryCode();
                        break;
                    default:
                        // Settings and any other tag read the signed-in user's default language;
                        // translation and QR code never reach this point because they don't offer
                        // dialects.
                        countryCode = languageManager.findLanguage(currentUser.getDefaultLanguage()).getCountryCode();
                }
                return languageManager.findRegionalLanguages(countryCode);
            default:
                return languageManager.getPrimaryLanguages();
        }
    }

    private void setupViews() {
        // The adapter receives the list type and the dialect flag as well as the items.
        adapter = new LanguagesAdapter(buildLanguageList(), languagesType, showDialectOption);
        languagesRecyclerView.setAdapter(adapter);
        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onLanguageSelected(position);
            }
        });

        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FFFFFF));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.color_6F767F));
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);

        String language = "";

        switch (languagesType) {
            case "list_languages":
                toolbarTitle.setText(R.string.select_language);
                // The subtitle is formatted with the catalog's count of primary languages.
                subTitleTextView.setText(getString(R.string.select_language_sub_title, languageManager.getPrimaryLanguageCount()));
                // INVISIBLE rather than GONE keeps the icon's space in the toolbar layout.
                toolbarInfo.setVisibility(View.INVISIBLE);
                break;
            case "list_dialects":
                // Resolves the primary language behind the dialect list from the same stored code
                // buildLanguageList used, and shows its English name in the subtitle.
                switch (previousPageName) {
                    case "from_page_pilot_kit_profile":
                    case "from_page_chat":
                        language = languageManager.findPrimaryLanguage(pilotKitUser.getDefaultLanguage()).getEnglishName();
                        break;
                    case "from_page_far_field":
                        if (friendPhraseLanguage) {
                            language = languageManager.findPrimaryLanguage(AppPreferences.getInstance().getString("system_far_field_friend_language", "en-US")).getEnglishName();
                        } else {
                            language = languageManager.findPrimaryLanguage(AppPreferences.getInstance().getString("system_far_field_my_language", "en-US")).getEnglishName();
                        }
                        break;
                    case "from_page_setup_choose_language":
                    case "from_page_pilot_setup_create_account":
                    case "from_page_voice_tone":
                        language = languageManager.findPrimaryLanguage(setupUser.getDefaultLanguage()).getEnglishName();
                        break;
                    default:
                        language = languageManager.findPrimaryLanguage(currentUser.getDefaultLanguage()).getEnglishName();
                        break;
                }
                toolbarTitle.setText(R.string.select_dialect);
                subTitleTextView.setText(getString(R.string.select_regional_sub_title, language));
                toolbarInfo.setVisibility(View.VISIBLE);
                break;
        }

        // Setup pages always show the control, labelled "not here". Other pages show it, labelled
        // skip, only on dialect lists. Example: the settings page hides it for list_languages and
        // shows "skip" for list_dialects.
        int skipViewVisibility = View.VISIBLE;
        int skipTextId = R.string.skip;
        if ("from_page_setup_choose_language".equals(previousPageName) || "from_page_pilot_setup_create_account".equals(previousPageName)) {
            skipTextId = R.string.not_here;
        } else if (!"list_dialects".equals(languagesType)) {
            skipViewVisibility = View.GONE;
        }
        skipTextView.setVisibility(skipViewVisibility);
        skipTextView.setText(skipTextId);
    }

    @Override
    public void onClick(View v) {
        // Tapping the collapsed search view expands it so the user can type.
        searchView.setIconified(false);
    }
}
