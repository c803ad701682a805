/*
 * Shows an information screen before phone entry and keeps no state. Next opens
 * AccountEnterPhoneFragment; back, from the toolbar or goBack, opens VoiceToneFragment.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

public class AccountEnterPhoneInfoFragment extends BaseFragment {

    public static AccountEnterPhoneInfoFragment newInstance() {
        return new AccountEnterPhoneInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_phone_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs once the view exists, so the two click handlers attach to the inflated
        // buttons.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.toolbarBack)
    public void toolbarBackClick() {
        goBack();
    }

    @OnClick(R.id.nextButton)
    public void nextButtonClick() {
        openFragment(AccountEnterPhoneFragment.newInstance());
    }

    @Override
    public void goBack() {
        openFragment(VoiceToneFragment.newInstance());
    }
}
