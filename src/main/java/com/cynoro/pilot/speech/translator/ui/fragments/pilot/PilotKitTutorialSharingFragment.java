/*
 * A help page about sharing. It inflates its layout and binds a single close button. Both that
 * button and the system back end in closeFragment.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

public class PilotKitTutorialSharingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilotkit_tutorial_sharing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after inflation is what attaches the close button's listener; without it the
        // button would not respond.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.toolbar_close_button)
    public void toolbarCloseClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        closeFragment();
    }
}
