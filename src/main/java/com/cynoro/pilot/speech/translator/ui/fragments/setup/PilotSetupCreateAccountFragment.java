/*
 * First step of account creation from pilot setup. If the temporary session user already has a
 * default language, it moves straight on to VoiceToneFragment. Otherwise it shows a terms text
 * with tappable links and a button that opens LanguagesListFragment. Back, from the toolbar or the
 * system, goes to MainFragment.newInstance(1).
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

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

public class PilotSetupCreateAccountFragment extends BaseFragment {
    @BindView(R.id.fragment_language_choose_tos)
    TextView tosLinkTextView;

    public static PilotSetupCreateAccountFragment newInstance() {
        return new PilotSetupCreateAccountFragment();
    }

    @Override
    public void onBackPressed() {
        replaceFragment(MainFragment.newInstance(1));
    }

    @OnClick
    public void chooseLangButtonClick() {
        // Both strings are passed to LanguagesListFragment.newInstance as they stand; the second
        // names this page as the caller.
        replaceFragment(
                LanguagesListFragment
                        .newInstance("list_languages",
                                "from_page_pilot_setup_create_account"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_create_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        User tempUser = UserSession.getInstance().getTempUser();
        // A non-empty default language on the temp user means this step is done, so the screen is
        // replaced at once. The code after this block still runs on the view being left.
        if (!TextUtils.isEmpty(tempUser.getDefaultLanguage())) {
            replaceFragment(VoiceToneFragment.newInstance());
        }

        // LinkMovementMethod makes link spans in the terms text respond to taps; without it they
        // render but do nothing.
        tosLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick
    public void toolbarBackClick() {
        onBackPressed();
    }
}
