/*
 * Shows the privacy policy in one text view, read from an HTML asset and rendered as styled text.
 * Both the toolbar back button and goBack lead to the settings screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class PrivacyPolicyFragment extends BaseFragment {

    @BindView(R.id.text_text_view) TextView textTextView;

    public static PrivacyPolicyFragment newInstance() {
        return new PrivacyPolicyFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // The asset is read on each view creation, and htmlToSpanned turns its markup into styled
        // text instead of showing raw tags.
        textTextView.setText(AppUtils.htmlToSpanned(AppUtils.readAssetText(
                "support_privacy_policy.html")));
    }

    @OnClick public void toolbarBackClick(View v) {
        goBack();
    }

    @Override public void goBack() {
        // Navigates forward to a new settings screen rather than popping back.
        navigateTo(SettingsFragment.newFromHome());
    }
}
