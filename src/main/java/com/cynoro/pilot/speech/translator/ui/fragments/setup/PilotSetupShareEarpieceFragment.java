/*
 * Shows the ear sound test step for one earpiece. newInstance puts the side in the arguments.
 * onViewCreated binds the views, reads the side, fills the description with the localized side
 * name and creates the help dialog. OK continues to the fitting step with the same side, back
 * returns to the earpiece connect step, and the help link opens a not-heard dialog.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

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
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;

public class PilotSetupShareEarpieceFragment extends BaseFragment {

    @BindView(R.id.descTextView)
    TextView descTextView;

    /**
     * False means left, as the side-name choice in onViewCreated shows.
     */
    private boolean isRightEarpiece = false;
    private ConfirmDialog dialogHelper;

    public static PilotSetupShareEarpieceFragment newInstance(Boolean isRightEarpiece) {
        PilotSetupShareEarpieceFragment fragment = new PilotSetupShareEarpieceFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_right_earpiece", isRightEarpiece);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void navigateBack() {
        navigateTo(PilotSetupEarpiecesConnectFragment.newInstance());
    }

    @OnClick(R.id.toolbarBackImageButton)
    public void toolbarBackClick(View view) {
        navigateBack();
    }

    /**
     * Bound to the fittingTextView id, which this layout uses for its help link.
     */
    @OnClick(R.id.fittingTextView)
    public void dontHearTextViewClick(View view) {
        dialogHelper.show(R.string.setup_ear_not_heard_heading_help, R.string.setup_ear_not_heard_desc_help, R.string.contact_support);
    }

    @OnClick(R.id.okButton)
    public void okButtonlick(View view) {
        navigateTo(PilotSetupFittingFragment.newInstance(isRightEarpiece));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_ear_sound, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(PilotSetupShareEarpieceFragment.this, view);

        if(getArguments() != null) {
            isRightEarpiece =
                    getArguments().getBoolean("is_right_earpiece");
        }

        // The side word is resolved first and passed as the format argument; for example,
        // isRightEarpiece true puts the right string into setup_ear_test_info.
        descTextView.setText(getString(R.string.setup_ear_test_info, getString(isRightEarpiece ? R.string.right : R.string.left )));

        dialogHelper = ConfirmDialog.create(getActivity());
    }
}
