/*
 * Shows the first setup screen for picking a language and sends the user on to the next step. The
 * language button opens LanguagesListFragment as a primary-language list tagged with this page.
 * That list saves the choice into the session's temporary user and then returns here. Once the
 * temporary user has a default language, onViewCreated forwards straight to VoiceToneFragment.
 * Back navigation depends on the is_from_translation argument, which onViewCreated reads.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;

public class ChooseLanguagesFragment extends BaseFragment {

    @BindView(R.id.tv_tos_link)
    TextView tosLinkTextView;
    @BindView(R.id.anim_view)
    LottieAnimationView chooseLanguageLottieAnimationView;
    /**
     * Read from the arguments in onViewCreated and stays false if there are none. When true, back
     * goes to MainFragment tab 0; when false, it goes to SettingsFragment.
     */
    private boolean isFromTranslation = false;

    /**
     * isFromTranslation must not be null, because putBoolean takes a primitive and a null Boolean
     * fails on unboxing.
     */
    public static ChooseLanguagesFragment newInstance(Boolean isFromTranslation) {
        ChooseLanguagesFragment instance = new ChooseLanguagesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_translation", isFromTranslation);
        instance.setArguments(bundle);
        return instance;
    }
    /**
     * Behaves the same as newInstance(false): the flag is stored explicitly as false.
     */
    public static ChooseLanguagesFragment newInstance() {
        ChooseLanguagesFragment instance = new ChooseLanguagesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_translation", false);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void navigateBack() {
        if(isFromTranslation){
            navigateTo(MainFragment.newInstance(0));
        }else{
            navigateTo(SettingsFragment.newFromHome());
        }
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackClick() {
        navigateBack();
    }

    @OnClick(R.id.choose_language_button)
    public void chooseLangButtonClick() {
        // The page tag tells LanguagesListFragment to store the picked code on the temporary user
        // and to come back to a fresh ChooseLanguagesFragment afterwards.
        navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_setup_choose_language"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_choose_languages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The flag is only read here, after binding, so navigateBack gives the right target only
        // once the view has been created.
        if (getArguments() != null) {
            isFromTranslation = getArguments().getBoolean("is_from_translation");
        }

        // A language is already chosen, so continue with the voice tone step.
        if(!TextUtils.isEmpty(UserSession.getInstance().getTempUser().getDefaultLanguage())) {
            navigateTo(VoiceToneFragment.newInstance());
        }
        // Link spans in the terms text only respond to taps when this movement method is set.
        tosLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
