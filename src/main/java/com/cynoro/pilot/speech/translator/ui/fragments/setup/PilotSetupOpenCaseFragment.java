/*
 * Shows the open-the-case step of earpiece setup. Close and back both return to MainFragment, OK
 * moves to the earpiece connect step, and the troubleshooting link opens a help dialog with a
 * contact-support button. onViewCreated binds the views before creating the dialog, and no clicks
 * are delivered until it returns.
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
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

public class PilotSetupOpenCaseFragment extends BaseFragment {

    private ConfirmDialog dialogHelper;

    public static PilotSetupOpenCaseFragment newInstance() {
        return new PilotSetupOpenCaseFragment();
    }

    @Override
    public void navigateBack() {
        // Uses the same MainFragment index, 1, as the switch-earpiece step and the registration
        // complete screen.
        navigateTo(MainFragment.newInstance(1));
    }

    @OnClick(R.id.toolbarCloseImageButton)
    public void toolbarCloseClick(View view) {
        navigateBack();
    }

    @OnClick(R.id.troubleshootingTextView)
    public void troubleshootingTextViewClick(View view) {
        dialogHelper.show(R.string.setup_open_case_heading_help, R.string.setup_open_case_desc_help, R.string.contact_support);
    }

    @OnClick(R.id.okButton)
    public void okButtonlick(View view) {
        navigateTo(PilotSetupEarpiecesConnectFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_open_case, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(PilotSetupOpenCaseFragment.this, view);

        // Created on each view creation, so a recreated view gets a new dialog built from the
        // current activity.
        dialogHelper = ConfirmDialog.create(getActivity());
    }
}
