/*
 * Handles the support form. The message and e-mail are checked, then posted through
 * NetworkApiUtil's JSON service together with device details serialized by Gson. The send button
 * stays disabled while the request is out. On success a message shows and the screen returns to
 * its opener, which is picked from the "from" argument read in onViewCreated. Any error shows a
 * general error dialog. onViewCreated has to run before sendButtonClick, since it binds the views
 * and creates dialogHelper.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dto.Doorbell;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support form: a message and a reply e-mail, sent with the device details of dto/Doorbell. The
 * outside feedback service can't be had, so NetworkApi.sendFeedback posts the form to the
 * backend instead. "from" names the opener ("from_settings" or, from the translator's rating
 * dialog, "from_phrasebook"), which back returns to.
 */
public class DoorbellFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read in onViewCreated.
     */
    private static final String FROM_KEY = "from";

    @BindView(R.id.doorbellEmailEditText)
    EditText emailEditText;
    @BindView(R.id.doorbellMessageEditText)
    EditText messageEditText;
    @BindView(R.id.doorbellSendButton)
    Button sendButton;

    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    ConfirmDialog dialogHelper;
    /**
     * Stays null when there are no arguments, and then back goes to the main screen.
     */
    String from;

    public static DoorbellFragment newInstance(String from) {
        DoorbellFragment fragment = new DoorbellFragment();
        Bundle args = new Bundle();
        args.putString(FROM_KEY, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doorbell, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Panning keeps the focused field visible above the keyboard instead of resizing the
        // layout.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        if (getArguments() != null) {
            from = getArguments().getString(FROM_KEY);
        }
        dialogHelper = ConfirmDialog.create(getActivity());
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only "from_settings" returns to settings; "from_phrasebook", null or any other value
        // goes to MainFragment.newInstance(0).
        if ("from_settings".equals(from)) {
            replaceFragment(SettingsFragment.newFromHome());
        } else {
            replaceFragment(MainFragment.newInstance(0));
        }
    }

    @OnClick(R.id.doorbellSendButton)
    public void sendButtonClick() {
        // Both fields are trimmed, so a message of only spaces counts as empty.
        String email = emailEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();

        // The message is checked first, so when both fields are bad only the message error shows.
        if (TextUtils.isEmpty(message)) {
            dialogHelper.show(R.string.doorbell_message_empty);
        } else if (!AppUtils.isValidEmail(email)) {
            dialogHelper.show(R.string.dialog_email_error_invalid);
        } else {
            sendFeedback(email, message);
        }
    }

    /**
     * The device details that go with the form. Each earpiece reports its own firmware version,
     * so both stored ones are given.
     */
    Doorbell getDeviceProperties() {
        // Each earpiece's firmware version is read from preferences and may be absent.
        String left = AppPreferences.getInstance().getString("system_earpiece_left_firmware_version");
        String right = AppPreferences.getInstance().getString("system_earpiece_right_firmware_version");
        String earpieceVersion = null;
        // The string is built only when at least one side has a value. For example, left "1.2" and
        // right null give "left 1.2, right -". When both are empty or null, earpieceVersion stays
        // null.
        if (!TextUtils.isEmpty(left) || !TextUtils.isEmpty(right)) {
            earpieceVersion = "left " + (left != null ? left : "-") + ", right " + (right != null ? right : "-");
        }
        // The OS release, a fixed app version string, the manufacturer and model joined by a
        // space, and the earpiece string.
        return new Doorbell(Build.VERSION.RELEASE, "2.5.0-Release", Build.MANUFACTURER + " " + Build.MODEL, earpieceVersion);
    }

    private void sendFeedback(String email, String message) {
        // Disabled to stop repeat sends; both the response path and the failure path enable it
        // again.
        sendButton.setEnabled(false);
        // The device details travel as a JSON string in the third argument.
        NetworkApiUtil.getJsonServices().sendFeedback(email, message, new Gson().toJson(getDeviceProperties()))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Re-enabled before the body is parsed, so success, API error and parse
                        // error all leave it usable.
                        sendButton.setEnabled(true);
                        NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                            @Override
                            public void onApiSuccess(ApiResponse object) {
                                showMessage(R.string.doorbell_sent);
                                // The request may finish after the fragment has been removed, and
                                // navigation needs it attached.
                                if (isAdded()) {
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onApiError(ApiErrorCode errorCode) {
                                // The backend's error code is logged before the generic dialog
                                // shows.
                                Log.e("SpeechTranslatorAppLog", "DoorbellFragment Error! " + errorCode);
                                showErrorDialog(R.string.dialog_general_err_msg);
                            }

                            @Override
                            public void onParsingError() {
                                showErrorDialog(R.string.dialog_general_err_msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Transport failure: no response reached the app.
                        sendButton.setEnabled(true);
                        showErrorDialog(R.string.dialog_general_err_msg);
                    }
                });
    }
}
