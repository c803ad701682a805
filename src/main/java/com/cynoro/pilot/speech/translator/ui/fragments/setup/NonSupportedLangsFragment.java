/*
 * Lets the user pick a language the app does not support from LanguageCatalog's global languages.
 * It then stores the language's code on the session user and opens NonSupportedLangsEmailFragment.
 * selectedLanguageCode holds the current pick: choosing a dropdown row sets it and enables Next,
 * while editing the text with no row selected clears it and disables Next. When the view is
 * created, a code already saved on the user restores the choice and enables Next at once.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.components.adapters.LanguageArrayAdapter;

public class NonSupportedLangsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.fragment_choose_language_next_button)
    Button nextButton;
    @BindView(R.id.fragment_not_supported_language_text_view)
    AutoCompleteTextView languageAutoCompleteTextView;
    private LanguageCatalog languageRepository;
    private LanguageArrayAdapter languageAdapter;
    /**
     * Null or empty means nothing is picked. Next is enabled only while this holds a non-empty
     * code.
     */
    private String selectedLanguageCode;
    /**
     * This is the User object handed out by UserSession; nextButtonClick changes it in place and
     * then saves it.
     */
    private User user;

    public static NonSupportedLangsFragment newInstance() {
        return new NonSupportedLangsFragment();
    }

    @Override
    public void onBackPressed() {
        replaceFragment(ChooseLanguagesFragment.newInstance());
    }

    @OnClick
    public void cancelTextViewClick() {
        onBackPressed();
    }

    @OnTextChanged
    public void languageAutoCompleteTextViewChanged() {
        // getListSelection returns -1 when no dropdown row is selected. Free typing therefore
        // wipes the earlier pick instead of leaving a code that no longer matches the text.
        if (languageAutoCompleteTextView.getListSelection() == -1) {
            selectedLanguageCode = null;
            nextButton.setEnabled(false);
        }
    }

    @OnClick
    public void nextButtonClick() {
        // The email screen reads this code back from UserSession in its own onViewCreated, so the
        // save must happen before the push.
        user.setNotSupportedLanguage(selectedLanguageCode);
        UserSession.getInstance().saveUser(user);
        pushFragment(NonSupportedLangsEmailFragment.newInstance(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_not_supported_languages, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> viewAdapter, View view, int position, long rowId) {
        // The position indexes languageAdapter, and an empty global code keeps Next disabled.
        selectedLanguageCode = languageAdapter.getLanguage(position).getLanguageGlobalCode();
        nextButton.setEnabled(!TextUtils.isEmpty(selectedLanguageCode));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        languageRepository = LanguageCatalog.getInstance();
        user = UserSession.getInstance().getUser();
        selectedLanguageCode = user.getNotSupportedLanguage();
        languageAdapter = new LanguageArrayAdapter(getActivity(),
                languageRepository.getGlobalLanguages());
        languageAutoCompleteTextView.setAdapter(languageAdapter);
        // With a code already saved (for example after returning from the email screen), Next
        // starts enabled and the selection is set to that language's catalog index. With no code
        // saved, Next starts disabled, the selection goes to row 0 and a hint is shown.
        if (!TextUtils.isEmpty(selectedLanguageCode)) {
            nextButton.setEnabled(true);
            int selectedPosition = languageRepository
                    .indexOfGlobalLanguage(selectedLanguageCode);
            languageAutoCompleteTextView.setListSelection(selectedPosition);
        } else {
            nextButton.setEnabled(false);
            languageAutoCompleteTextView.setListSelection(0);
            languageAutoCompleteTextView.setHint(getString(R.string.choose_language_spinner_hint));
        }
        // The click listener is registered last, after the adapter and the starting state are in
        // place.
        languageAutoCompleteTextView.setOnItemClickListener(this);
    }

    @OnClick
    public void toolbarBackClick() {
        onBackPressed();
    }
}
