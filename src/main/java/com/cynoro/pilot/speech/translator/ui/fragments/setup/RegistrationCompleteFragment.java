/*
 * Shows the user's summary after registration: avatar, greeting, full name, chosen language with
 * its flag, and a start button whose target depends on a stored preference. onViewCreated binds
 * views, reads is_from_setup_screen from AppPreferences, gets the language catalog and the session
 * user, and then bindUserInfo fills the views. When the flag is true, the button reads open case
 * and leads to the open-case setup step. Otherwise it continues to MainFragment. Back goes to the
 * profile edit screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

public class RegistrationCompleteFragment extends BaseFragment {

    @BindView(R.id.avatarImage)
    AvatarCircleImageView avatarImage;
    @BindView(R.id.welcomeTextView)
    TextView welcomeTextView;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.flagImageView)
    ImageView flagImageView;
    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.descTextView)
    TextView descTextView;
    @BindView(R.id.startButton)
    Button startButton;

    private LanguageCatalog languageRepository;
    private User user;

    /**
     * Read once per view creation; it chooses both the texts in bindUserInfo and the target in
     * startButtonClick, so the two always agree.
     */
    private boolean isFromSetup;

    /**
     * Needs user, languageRepository and isFromSetup set first; onViewCreated assigns all three
     * before calling it.
     */
    private void bindUserInfo(){
        // Initials built from the first and last name are passed along with the picture URL, with
        // avatar_bg as the background color resource.
        avatarImage.setImageUrl(user.getProfilePicUrl(), AppUtils.getAvatarInitials(user.getFirstName(), user.getLastName()), R.color.avatar_bg);
        welcomeTextView.setText(getString(R.string.welcome_filler, user.getFirstName()));
        userNameTextView.setText(user.getFullName());
        descTextView.setText(isFromSetup ? R.string.registration_complete_desc_next : R.string.registration_complete_desc_dashboard);
        startButton.setText(isFromSetup ? R.string.open_case : R.string.button_continue);

        // An empty or null default language shows language_not_selected and leaves the flag image
        // as the layout defines it.
        if (!TextUtils.isEmpty(user.getDefaultLanguage())) {
            languageTextView.setText(languageRepository.findLanguage(user.getDefaultLanguage()).getEnglishName());
            flagImageView.setImageResource(AppUtils.getFlagResourceId(user.getDefaultLanguage()));
        } else {
            languageTextView.setText(R.string.language_not_selected);
        }
    }

    public static RegistrationCompleteFragment newInstance() {
        return new RegistrationCompleteFragment();
    }

    @Override
    public void navigateBack() {
        navigateTo(AccountProfileEditFragment.newInstance(false));
    }

    @OnClick(R.id.toolbarBackImageButton)
    public void toolbarAccountClick(View view) {
        navigateBack();
    }

    @OnClick(R.id.startButton)
    public void startButtonClick(View view) {
        if (isFromSetup) {
            navigateTo(PilotSetupOpenCaseFragment.newInstance());
        } else {
            navigateTo(MainFragment.newInstance(1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_complete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(RegistrationCompleteFragment.this, view);

        // Defaults to false when the key was never stored, which gives the dashboard texts and the
        // MainFragment route.
        isFromSetup = AppPreferences.getInstance().getBoolean("is_from_setup_screen", false);
        languageRepository = LanguageCatalog.getInstance();

        user = UserSession.getInstance().getUser();
        bindUserInfo();
    }
}
