/*
 * Home screen where joining a conversation always goes to the scanner. Setting up a headset stores
 * is_from_setup_screen as true and is_user_login as false, then sends guests to account creation
 * and signed-in users to opening a case. The toolbar avatar shows the profile picture for
 * non-guests and the default image for guests, and tapping it opens settings.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupCreateAccountFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupOpenCaseFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

public class PilotKitUserWithoutPilotFragment extends BaseFragment {

    @BindView(R.id.toolbar_account)
    AvatarCircleImageView toolbarAccount;

    /**
     * Read once in onViewCreated. setupPilotConversationButtonClick relies on its guest status, so
     * onViewCreated must have run first.
     */
    private User user;

    public static PilotKitUserWithoutPilotFragment newInstance() {
        return new PilotKitUserWithoutPilotFragment();
    }


    @OnClick
    public void joinConversationButtonClick(View view) {
        openFragment(PilotKitScannerFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492978, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        user = UserSession.getInstance().getUser();
        if (!user.isGuest()) {
            toolbarAccount.setImageUrl(user.getProfilePicUrl(), 2131231408);
        } else {
            toolbarAccount.setImageResource(2131231408);
        }
    }

    @OnClick
    public void setupPilotConversationButtonClick(View view) {
        AppPreferences.getInstance().putBoolean("is_from_setup_screen", true);
        AppPreferences.getInstance().putBoolean("is_user_login", false);
        if (user.isGuest()) {
            // A guest gets a fresh temporary user with an empty default language, saved before
            // account creation opens.
            User tempUser = new User();
            tempUser.setDefaultLanguage("");
            UserSession.getInstance().saveTempUser(tempUser);
            openFragment(PilotSetupCreateAccountFragment.newInstance());
        } else {
            openFragment(PilotSetupOpenCaseFragment.newInstance());
        }
    }

    @OnClick
    public void toolbarAccountClick(View view) {
        openFragment(SettingsFragment.newInstance(true));
    }
}
