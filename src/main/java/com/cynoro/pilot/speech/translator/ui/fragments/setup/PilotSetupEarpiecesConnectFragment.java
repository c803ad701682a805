/*
 * Screen in the setup flow shown while the user connects the earpieces. Back, whether from the
 * toolbar or through goBack, returns to the open-case step. OK moves on to the share-earpiece
 * step, and the troubleshooting text opens a confirmation dialog. The click handlers are wired
 * when onViewCreated binds the view.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;

public class PilotSetupEarpiecesConnectFragment extends BaseFragment {

    /**
     * Null until onViewCreated; only the troubleshooting click reads it.
     */
    private ConfirmDialog dialogHelper;

    public static PilotSetupEarpiecesConnectFragment newInstance() {
        return new PilotSetupEarpiecesConnectFragment();
    }

    @Override
    public void goBack() {
        navigateTo(PilotSetupOpenCaseFragment.newInstance());
    }

    @OnClick
    public void okButtonlick(View view) {
        navigateTo(PilotSetupShareEarpieceFragment.newInstance(true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492982, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        dialogHelper = ConfirmDialog.create(getActivity());
    }

    @OnClick
    public void toolbarBackClick(View view) {
        goBack();
    }

    @OnClick
    public void troubleshootingTextViewClick(View view) {
        dialogHelper.show(2131823035, 2131823034, 2131820642);
    }
}
