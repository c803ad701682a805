/*
 * Shows a step telling the user to switch earpieces, then exits to MainFragment. onViewCreated
 * binds the views, reads an optional right-earpiece flag from the arguments and fills the
 * description with two earpiece labels in an order that depends on the side. OK and close both
 * navigate to MainFragment at index 1.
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
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

public class PilotSetupSwitchEarpieceFragment extends BaseFragment {

    @BindView(R.id.descTextView)
    TextView descTextView;

    /**
     * Stays false unless the caller supplies an is_right_earpiece argument.
     */
    private boolean isRightEarpiece = false;

    @Override
    public void navigateBack() {
        navigateTo(MainFragment.newInstance(1));
    }

    @OnClick(R.id.toolbarCloseImageButton)
    public void toolbarCloseClick(View view) {
        navigateBack();
    }

    @OnClick(R.id.okButton)
    public void okButtonlick(View view) {
        navigateTo(MainFragment.newInstance(1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_switch_earpieces, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(PilotSetupSwitchEarpieceFragment.this, view);

        if(getArguments() != null) {
            isRightEarpiece =
                    getArguments().getBoolean("is_right_earpiece");
        }

        // The two labels swap by side: for the right earpiece the first argument is
        // button_leftearpiece_right and the second is button_leftearpiece; for the left earpiece
        // the order is reversed.
        descTextView.setText(getString(R.string.setup_switch_earpieces_info
                , isRightEarpiece ? getString(R.string.button_leftearpiece_right) : getString(R.string.button_leftearpiece)
                , isRightEarpiece ? getString(R.string.button_leftearpiece) : getString(R.string.button_leftearpiece_right)));
    }
}
