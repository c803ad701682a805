/*
 * Shows the earpiece fitting step of setup and moves between its neighbouring steps. newInstance
 * stores the earpiece side in the arguments bundle, and onViewCreated binds views through
 * ButterKnife, reads that side back and creates the help dialog. Back and OK pass the same side
 * on: back goes to the share-earpiece step, and OK goes to the Bluetooth connection step with the
 * "fitting" tag. No click can reach a handler until onViewCreated returns, so dialogHelper is
 * already set when fittingTextViewClick runs.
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

public class PilotSetupFittingFragment extends BaseFragment {

    /**
     * Means left (false) until onViewCreated reads the argument; every forward and back navigation
     * carries this same value.
     */
    private boolean isRightEarpiece = false;
    private ConfirmDialog dialogHelper;

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static PilotSetupFittingFragment newInstance(Boolean isRightEarpiece) {
        PilotSetupFittingFragment fragment = new PilotSetupFittingFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_right_earpiece", isRightEarpiece);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void navigateBack() {
        navigateTo(PilotSetupShareEarpieceFragment.newInstance(isRightEarpiece));
    }

    @OnClick(R.id.toolbarBackImageButton)
    public void toolbarBackClick(View view) {
        navigateBack();
    }

    @OnClick(R.id.fittingTextView)
    public void fittingTextViewClick(View view) {
        dialogHelper.show(R.string.setup_fitting_heading_help, R.string.setup_fitting_desc_help, R.string.contact_support);
    }

    @OnClick(R.id.okButton)
    public void okButtonlick(View view) {
        navigateTo(PilotSetupBluetoothConnectionFragment.newInstance("fitting", isRightEarpiece));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_fitting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(PilotSetupFittingFragment.this, view);

        // Without arguments, for example when the fragment is constructed directly, the side stays
        // false.
        if(getArguments() != null) {
            isRightEarpiece =
                    getArguments().getBoolean("is_right_earpiece");
        }

        dialogHelper = ConfirmDialog.create(getActivity());
    }
}
