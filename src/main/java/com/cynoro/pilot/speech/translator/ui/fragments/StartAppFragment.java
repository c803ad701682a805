/*
 * Runs the launch handshake that gives the app a valid session before MainFragment opens.
 * onViewCreated calls startSession, which registers a guest when the session needs login and
 * otherwise checks the stored token. A successful registration saves the new token and then checks
 * it too. A passed check saves the returned user, starts speech recognition and replaces this
 * fragment with MainFragment one second later. Failures end in a dialog whose callbacks either
 * finish the activity or run startSession again.
 */
package com.cynoro.pilot.speech.translator.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionClient;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.TokenResponse;
import com.cynoro.pilot.speech.translator.dto.model.UserResponse;
import com.cynoro.pilot.speech.translator.language.AnalyticsTracker;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartAppFragment extends BaseFragment {

    String conversationId, conversationType;

    /**
     * Created in onViewCreated before startSession runs, so the network callbacks that show errors
     * find it set.
     */
    private ActionDialog dialogHelper;
    /** Set once registerGuest has stored a new token, so a failed check of it is not re-registered. */
    private boolean guestRegistered = false;

    private void validateToken() {

        // The user is read once, before the call, so the email tracked on success comes from this
        // earlier session user, not from the response.
        final User user = UserSession.getInstance().getUser();

        NetworkApiUtil.getJsonServices().checkToken(user.getToken())
                .enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                        NetworkApiUtil.getBackendApiResponses(UserResponse.class, response, new BackendApiListener<UserResponse>() {
                            @Override
                            public void onApiSuccess(UserResponse object) {
                                // Track user session or guest session
                                if (object.getResult().isGuest()) {
                                    AnalyticsTracker.getInstance().trackGuestStarted();
                                } else {
                                    AnalyticsTracker.getInstance().trackUserStarted(user.getEmail());
                                }
                                UserSession.getInstance().saveUser(object.getResult());
                                // Now we can initialize the main app stuff
                                SpeechRecognitionClient.getInstance().initialize();
                                navigateToMain();
                            }

                            @Override
                            public void onApiError(ApiErrorCode errorCode) {
                                // An API error here starts a new guest session instead of showing
                                // the error dialog.
                                // A guest token that was just registered and still fails gets the
                                // dialog, or the two calls would repeat each other without end.
                                if (guestRegistered) {
                                    showErrorDialog();
                                } else {
                                    // guestRegistered is never reset in this instance. After one
                                    // registration, every later API error from a check shows the
                                    // dialog, including checks rerun from it.
                                    registerGuest();
                                }
                                Log.e("SpeechTranslatorAppLog", "StartAppFragment Error! " + errorCode);
                            }

                            @Override
                            public void onParsingError() {
                                // Unparsable replies and transport failures go straight to the
                                // dialog; only API errors try a new guest session.
                                showErrorDialog();
                            }
                        });

                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        showErrorDialog();
                    }
                });


    }

    /**
     * The dialog's retry comes back here, so each retry re-reads needsLogin and may register
     * instead of re-checking.
     */
    private void startSession() {
        if (UserSession.getInstance().needsLogin()) {
            registerGuest();
        } else {
            validateToken();
        }
    }

    public StartAppFragment() {
    }

    public static StartAppFragment newInstance() {
        return new StartAppFragment();
    }

    public void navigateToMain() {
        // The replacement runs 1000 ms later on the main thread. newDefaultInstance carries no
        // arguments, so MainFragment opens on its default tab 1.
        AppUtils.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                replaceFragment(MainFragment.newDefaultInstance());
            }
        }, 1000L);
    }

    private void registerGuest() {
        final User user = new User();
        // The hash is the SHA-256 hex of the device id, the OS string and
        // getCertificateSha1Fingerprint joined with no separator. The same id and OS are also sent
        // as separate parameters.
        final String hash = AppUtils.sha256Hex(AppUtils.getDeviceId()
                + user.getOs() + AppUtils.getCertificateSha1Fingerprint());

        // Make the api call
        NetworkApiUtil.getJsonServices().guestRegistration(hash, AppUtils.getDeviceId(), user.getOs())
                .enqueue(new Callback<TokenResponse>() {
                    @Override
                    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {

                        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, response,
                                new BackendApiListener<TokenResponse>() {
                            @Override
                            public void onApiSuccess(TokenResponse object) {
                                // Only the guest flag and the token are set before saving;
                                // validateToken then replaces this user with the one the server
                                // returns.
                                user.setGuest(true);
                                user.setToken(object.getResult().getToken());

                                UserSession.getInstance().saveUser(user);
                                guestRegistered = true;
                                validateToken();

                            }

                            @Override
                            public void onApiError(ApiErrorCode errorCode) {
                                Log.e("SpeechTranslatorAppLog", "StartAppFragment Error! " + errorCode);
                                showErrorDialog();
                            }

                            @Override
                            public void onParsingError() {
                                showErrorDialog();
                            }
                        });

                    }

                    @Override
                    public void onFailure(Call<TokenResponse> call, Throwable t) {
                        showErrorDialog();
                        Log.e("SpeechTranslatorAppLog", "StartAppFragment Error! ", t);
                    }
                });
    }

    private void showErrorDialog() {
        // When a callback arrives after the fragment is detached, no dialog is shown and the
        // handshake simply stops.
        if (isAdded()) {
            dialogHelper.show(R.string.error, R.string.network_error_msg,
                    R.string.try_again, R.string.exit,
                    new DialogActionListener() {
                @Override
                public void onPositive() {
                    // onPositive closes the activity, while onNegative restarts the whole
                    // handshake through startSession.
                    getActivity().finish();
                }

                @Override
                public void onNegative() {
                    startSession();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_start, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        dialogHelper = ActionDialog.create(getActivity());

        if (getArguments() != null) {
            conversationId = getArguments().getString("conversation_id");
            conversationType = getArguments().getString("conversation_type");
        }

        // The handshake starts on every view creation, so a recreated view runs it again from the
        // beginning.
        startSession();
    }

    @Override
    public void onBackPressed() {
        // Back during launch always closes the activity instead of returning to an earlier screen.
        getActivity().finish();
    }
}
