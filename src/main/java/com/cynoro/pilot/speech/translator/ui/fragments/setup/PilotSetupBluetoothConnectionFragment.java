/*
 * Waits for a Bluetooth headset connection for one earpiece, then marks the user as owning the
 * device through the backend. ensureBluetoothConnected is the hub. It is called from
 * onViewCreated, after the enable-Bluetooth prompt (request code 1), after the system Bluetooth
 * settings screen (request code 2), and when the headset listener reports STATE_CONNECTED. Once a
 * headset is connected it sends updateProfile, saves the user as pilot owner and picks the next
 * screen from the from_fragment argument, which also decides where back leads. The right and left
 * earpiece update flags in preferences are read and reset only on the firmware-update paths.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.bluetooth.HeadsetStateListener;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilotSetupBluetoothConnectionFragment extends BaseFragment implements
        HeadsetStateListener {
    @BindView(R.id.page_pilot_setup_bluetooth_earpiece_name_text_view)
    TextView earpieceNameTextView;
    /**
     * Set from the arguments in onViewCreated, and null when there are none. Both switches on it
     * throw NullPointerException when it is null, so callers must pass a non-null value to
     * newInstance.
     */
    private String fromFragment;
    /**
     * Only decides which earpiece name is shown and which side back navigation passes on.
     */
    private boolean isRightEarpiece = false;
    private ConfirmDialog dialogHelper;
    private ProgressDialog progressDialogHelper;
    private AppPreferences preferenceStore;

    @OnClick
    public void dontSeeDeviceTextViewClick(View view) {
        dialogHelper
                .show(R.string.page_pilot_setup_bluetooth_dialog_title,
                        R.string.page_pilot_setup_bluetooth_dialog_msg,
                        R.string.dialog_got_it);
    }

    /**
     * With Bluetooth off, isBluetoothEnabled has already started the system enable prompt, and
     * this fragment becomes the headset listener so a later connection calls back in. With
     * Bluetooth on and a headset connected, the profile update starts. With Bluetooth on but no
     * headset connected, nothing happens here until the return from the settings screen (request
     * code 2) calls this again.
     */
    private void ensureBluetoothConnected() {
        boolean isEnabled = isBluetoothEnabled();
        if (isEnabled) {
            BluetoothHeadsetController bluetoothController = BluetoothHeadsetController
                    .getInstance();
            if (bluetoothController.isConnectedToHeadset()) {
                updateProfileAndProceed();
            }
        } else {
            BluetoothHeadsetController.getInstance().setListener(this);
        }
    }

    private void proceedAfterConnection() {
        // Example: coming from "firmware_update" with both update flags true, both flags are reset
        // to false and the user goes to MainFragment.newInstance(1). If either flag is false, the
        // firmware screen is shown again. Any value outside the three cases also goes to
        // MainFragment.newInstance(1).
        switch (fromFragment) {
            case "fitting":
                replaceFragment(MainFragment.newInstance(1));
                break;
            case "firmware_update_switch":
            case "firmware_update":
                if (preferenceStore.getBoolean("update_right_earpiece", false)
                        && preferenceStore.getBoolean("update_left_earpiece", false)) {
                    preferenceStore.putBoolean("update_right_earpiece", false);
                    preferenceStore.putBoolean("update_left_earpiece", false);
                    replaceFragment(MainFragment.newInstance(1));
                } else {
                    replaceFragment(PilotSetupFirmwareFragment.newInstance());
                }
                break;
            default:
                replaceFragment(MainFragment.newInstance(1));
                break;
        }
    }

    private void updateProfileAndProceed() {
        // The progress dialog is dismissed first in both callbacks, whatever the result.
        progressDialogHelper.show();
        final User user = UserSession.getInstance().getUser();
        // Resends the user's stored profile fields together with a literal true. The local user is
        // marked as pilot owner only after the backend accepts the update.
        Call<ApiResponse> call = NetworkApiUtil.getJsonServices().updateProfile(
                user.getToken(),
                user.getEmail(),
                user.getFirstName(),
                user.getLastName(),
                user.getDefaultLanguage(),
                true,
                user.getGender());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                progressDialogHelper.dismiss();
                NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response,
                        new BackendApiListener<ApiResponse>() {

                    @Override
                    public void onApiSuccess(ApiResponse responseData) {
                        user.setPilotOwner(true);
                        UserSession.getInstance().saveUser(user);
                        // The user is saved before navigating, so later screens read the
                        // pilot-owner flag from the session.
                        proceedAfterConnection();
                    }

                    @Override
                    public void onApiError(ApiErrorCode errorCode) {
                        // Token errors send the user to StartAppFragment. Other codes are only
                        // logged, and this screen stays up with no message.
                        switch (errorCode) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                PilotSetupBluetoothConnectionFragment.this
                                        .replaceFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog",
                                        "PilotSetupBluetoothConnectionFragment Error! " +
                                                errorCode);
                                break;
                        }
                    }

                    @Override
                    public void onParsingError() {
                        PilotSetupBluetoothConnectionFragment.this
                                .showErrorDialog(R.string.dialog_general_err_msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                progressDialogHelper.dismiss();
                PilotSetupBluetoothConnectionFragment.this
                        .showErrorDialog(R.string.dialog_general_err_msg);
            }
        });
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case BluetoothProfile.STATE_CONNECTED:
                if (isAdded()) {
                    ensureBluetoothConnected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This is not a pure query. When Bluetooth is off, it also launches the system request to turn
     * it on, with request code 1, before returning false.
     */
    public boolean isBluetoothEnabled() {
        if (!BluetoothHeadsetController.getInstance().isBluetoothEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 answers the enable request: accepting retries the connection check, and refusing
        // calls isBluetoothEnabled again, which shows the prompt again while Bluetooth stays off.
        // Code 2 is the return from Bluetooth settings, handled the same way whatever the result.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ensureBluetoothConnected();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    isBluetoothEnabled();
                }
                break;
            case 2:
                ensureBluetoothConnected();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_bluetooth_connection,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Without arguments, isRightEarpiece stays false and fromFragment stays null.
        if (getArguments() != null) {
            isRightEarpiece = getArguments().getBoolean("is_right_earpiece");
            fromFragment = getArguments().getString("from_fragment");
        }

        // The preference store and both dialogs must exist before ensureBluetoothConnected runs
        // below, because a connected headset makes it show the progress dialog at once.
        preferenceStore = AppPreferences.getInstance();
        progressDialogHelper = ProgressDialog.create(getActivity());
        dialogHelper = ConfirmDialog.create(getActivity());
        earpieceNameTextView
                .setText(isRightEarpiece ? R.string.pilot_right_earpiece_name
                        : R.string.pilot_left_earpiece_name);
        ensureBluetoothConnected();
    }

    @OnClick
    public void openBluetoothButtonClick(View view) {
        openBluetoothSettings();
    }

    /**
     * The settings screen lets the user pair or connect the earpiece. Request code 2 makes
     * onActivityResult check the connection again on return.
     */
    private void openBluetoothSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivityForResult(intent, 2);
    }

    @OnClick
    public void toolbarAccountClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the screen named by fromFragment, passing the earpiece side to the
        // screens that take it. An unknown value goes to MainFragment.newInstance(1).
        switch (fromFragment) {
            case "fitting":
                replaceFragment(PilotSetupShareEarpieceFragment.newInstance(isRightEarpiece));
                break;
            case "firmware_update":
                replaceFragment(PilotSetupFirmwareFragment.newInstance());
                break;
            case "firmware_update_switch":
                replaceFragment(PilotSetupFirmwareSwitchFragment.newInstance(isRightEarpiece));
                break;
            default:
                replaceFragment(MainFragment.newInstance(1));
                break;
        }
    }

    /**
     * isRightEarpiece is a boxed Boolean that putBoolean unboxes, so passing null throws
     * NullPointerException.
     */
    public static PilotSetupBluetoothConnectionFragment newInstance(String fromFragment, Boolean
            isRightEarpiece) {
        PilotSetupBluetoothConnectionFragment fragment =
                new PilotSetupBluetoothConnectionFragment();
        Bundle args = new Bundle();
        args.putString("from_fragment", fromFragment);
        args.putBoolean("is_right_earpiece", isRightEarpiece);
        fragment.setArguments(args);
        return fragment;
    }
}
