/*
 * Shows a static terms-of-service text screen whose back control returns to the settings screen.
 * The layout is inflated in onCreateView, views are bound and the text filled in onViewCreated,
 * and the back handler delegates to openSettings, which shows a SettingsFragment built by
 * newFromHome.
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

public class TermsOfServiceFragment extends BaseFragment {

    @BindView(2131297025)
    TextView textTextView;


    public static TermsOfServiceFragment newInstance() {
        return new TermsOfServiceFragment();
    }


    @Override
    public void openSettings() {
        showFragment(SettingsFragment.newFromHome());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_support_terms_of_service, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the setText call, because until then textTextView is still
        // null.
        ButterKnife.bind(this, view);
        // The HTML asset is read and converted to styled text on every view creation, so a
        // recreated view reloads it.
        textTextView.setText(AppUtils.htmlToSpanned(AppUtils.readAssetText("support_terms_of_service.html")));
    }


    @OnClick
    public void toolbarBackClick(final View view) {
        openSettings();
    }
}
