/*
 * Tells the user to move on to the other earpiece after one side has been updated. The flag passed
 * in names the side to connect next, and the screen's title, image and description follow it.
 * Creating the view unpairs the headset that is connected now, and OK opens the Bluetooth
 * connection step for the next side, tagged as a firmware update switch.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;

public class PilotSetupFirmwareSwitchFragment extends BaseFragment {

    /**
     * Stays false when no arguments are set, so the else branch in onViewCreated is used.
     */
    private boolean isRightEarpiece = false;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.descTextView)
    TextView descTextView;

    @BindView(R.id.earpieceImageView)
    ImageView earpieceImageView;

    public static PilotSetupFirmwareSwitchFragment newInstance(Boolean isRightEarpiece) {
        PilotSetupFirmwareSwitchFragment fragment = new PilotSetupFirmwareSwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_right_earpiece", isRightEarpiece);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick
    public void okButtonlick(View view) {
        navigateTo(PilotSetupBluetoothConnectionFragment.newInstance("firmware_update_switch", isRightEarpiece));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492984, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            isRightEarpiece = getArguments().getBoolean("is_right_earpiece");
        }
        if (isRightEarpiece) {
            toolbarTitle.setText(2131823026);
            earpieceImageView.setImageResource(2131231399);
            // The two side names go into the description in opposite order in each branch. They
            // are the strings the firmware screen uses as the right and left side names, so the
            // first argument is the side just updated and the second the side to connect next.
            descTextView.setText(getString(2131823020, getString(2131821326), getString(2131823110)));
        } else {
            descTextView.setText(getString(2131823020, getString(2131823110), getString(2131821326)));
            earpieceImageView.setImageResource(2131231398);
            toolbarTitle.setText(2131823025);
        }

        // Runs on every view creation, including a return to this screen.
        BluetoothHeadsetController.getInstance().unpairConnectedDevice();
    }
}
