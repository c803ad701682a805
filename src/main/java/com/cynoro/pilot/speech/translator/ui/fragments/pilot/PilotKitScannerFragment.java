/*
 * Lets a user join a conversation by scanning a QR code or typing its code, then moves on to the
 * conversation screens. A decoded QR text or a typed code goes to handleScannedCode, which picks a
 * path from the session user. Guests fetch the conversation and land on PilotKitProfileFragment.
 * Other users join it with their profile and headset state and land on PilotKitChatFragment. Both
 * paths save a PilotKitUser in UserSession and show a timed message naming the host before the
 * switch. The camera runs between onResume and onPause, and failure paths that keep the user here
 * call resumeCameraPreview so another code can be scanned.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.PinDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.dialog.TimedMessageDialogHelper;
import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKMember;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ConversationResponse;
import com.cynoro.pilot.speech.translator.dto.model.ConversationWrapperResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.views.CustomViewFinderView;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ZXingScannerView.ResultHandler so the scanner hands each decoded code to
 * handleResult.
 */
public class PilotKitScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler {
    /**
     * Receives the scanner view built in onViewCreated; PilotKitScannerFragment_ViewBinding fills
     * it in.
     */
    @BindView(R.id.qr_frame)
    FrameLayout qrFrame;

    /**
     * Created in onViewCreated, so onResume and onPause depend on that having run first.
     */
    private ZXingScannerView scannerView;

    /**
     * Modal alert for codes that are invalid, rejected or not found.
     */
    private ConfirmDialog alertHelper;
    /**
     * Spinner for the guest fetch; every callback of that request dismisses it.
     */
    private ProgressDialog loadingHelper;
    /**
     * Dialog for typing the code by hand instead of scanning it.
     */
    private PinDialogHelper digitsInputDialog;
    /**
     * Shows the timed success message that comes before the screen switch.
     */
    private TimedMessageDialogHelper confirmDialogHelper;
    /**
     * Read once in onViewCreated; it picks the guest or member path and supplies the token for
     * joining.
     */
    private User currentUser;

    public static PilotKitScannerFragment newInstance() {
        return new PilotKitScannerFragment();
    }

    @OnClick(R.id.pilot_kit_scanner_enterCodeManually_textView)
    public void enterDigitsTextViewClick(View view) {
        // An empty entry or one shorter than six characters is ignored and no message is shown;
        // for example "12345" does nothing, while "123456" is handled like a scanned code.
        digitsInputDialog.showPinEntry(digits -> {
            if (!TextUtils.isEmpty(digits) && digits.length() > 5) {
                handleScannedCode(digits);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilotkit_scanner, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the screen is hidden; onResume opens it again.
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the outcome to PilotKitScannerFragmentPermissionsDispatcher, which began the
        // camera permission check in onViewCreated.
        PilotKitScannerFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before the camera starts so decoded codes reach handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        currentUser = UserSession.getInstance().getUser();

        alertHelper = ConfirmDialog.create(getActivity());
        loadingHelper = ProgressDialog.create(getActivity());
        digitsInputDialog = PinDialogHelper.create(getActivity());
        confirmDialogHelper = TimedMessageDialogHelper.create(getActivity());

        // The anonymous subclass replaces the default overlay with CustomViewFinderView, which is
        // drawn over the camera preview.
        scannerView = new ZXingScannerView(getActivity()) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };
        qrFrame.addView(scannerView);
        // Only QR codes are decoded; other barcode types are ignored.
        scannerView.setFormats(Arrays.asList(BarcodeFormat.QR_CODE));
        scannerView.setFocusable(true);
        PilotKitScannerFragmentPermissionsDispatcher.showCameraWithPermissionCheck(this);
    }

    @OnClick(R.id.actionbar_back_button)
    public void toolbarBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.toolbar_info_button)
    public void toolbarInfoClick(View view) {
        // Opens the QR tutorial; that page leaves again through closeFragment.
        replaceFragment(PilotKitTutorialQRCodeFragment.newInstance(), true);
    }

    /**
     * Guest path: loads the conversation by id using the token of the user held in UserSession at
     * call time, stores it in a PilotKitUser and continues to the profile screen. An empty id
     * returns at once, with no spinner and no request.
     */
    private void fetchConversation(String convID) {
        if (!TextUtils.isEmpty(convID)) {
            loadingHelper.show();

            NetworkApiUtil.getJsonServices().fetchPKConversation(UserSession.getInstance().getUser().getToken(), convID)
                    .enqueue(new Callback<ConversationResponse>() {
                        @Override
                        public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {
                            // getBackendApiResponses reports through exactly one of the three
                            // listener methods below.
                            NetworkApiUtil.getBackendApiResponses(ConversationResponse.class, response, new BackendApiListener<ConversationResponse>() {

                                @Override
                                public void onApiSuccess(@NonNull ConversationResponse responseData) {
                                    loadingHelper.dismiss();

                                    PKConversation conversation = responseData.getResult();
                                    // The saved PilotKitUser holds only the fetched conversation
                                    // and nothing from the user's profile.
                                    PilotKitUser pilotKitUser = new PilotKitUser();
                                    pilotKitUser.setConversation(conversation);

                                    UserSession.getInstance().savePilotKitUser(pilotKitUser);

                                    // The host may be null; showMemberConfirmation then shows an
                                    // empty name.
                                    showMemberConfirmation(PilotKitProfileFragment.newInstance(), conversation.getHost());
                                }

                                @Override
                                public void onApiError(@NonNull ApiErrorCode code) {
                                    loadingHelper.dismiss();

                                    switch (code) {
                                        // A rejected session token sends the user to the start
                                        // screen, and the camera is not resumed.
                                        case INVALID_TOKEN:
                                        case TOKEN_WAS_CHANGED:
                                            replaceFragment(StartAppFragment.newInstance());
                                            break;

                                        case CONVERSATION_NOT_FOUND:
                                            alertHelper.show(R.string.br_qr_code_not_found_title, R.string.br_qr_code_not_found_message);
                                            // Registers this fragment as the result handler again
                                            // so the next scan is delivered.
                                            scannerView.resumeCameraPreview(PilotKitScannerFragment.this);
                                            break;

                                        default:
                                            // Other backend codes are only logged and scanning
                                            // resumes, so the user sees no message.
                                            scannerView.resumeCameraPreview(PilotKitScannerFragment.this);
                                            Log.e("SpeechTranslatorAppLog", PilotKitScannerFragment.class.getSimpleName() + " Error! " + code);
                                    }
                                }

                                @Override
                                public void onParsingError() {
                                    loadingHelper.dismiss();
                                    showErrorMessage((R.string.base_network_failure));
                                    scannerView.resumeCameraPreview(PilotKitScannerFragment.this);
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<ConversationResponse> call, Throwable t) {
                            loadingHelper.dismiss();
                            showErrorMessage((R.string.base_network_failure));
                            scannerView.resumeCameraPreview(PilotKitScannerFragment.this);
                            Log.e("SpeechTranslatorAppLog", PilotKitScannerFragment.class.getSimpleName() + " Error! ", t);
                        }
                    });
        }
    }

    /**
     * Member path. It sends the user's name, default language and gender, a plan flag, and the
     * headset state and name. It then stores the returned conversation, connects the socket client
     * and opens the chat. handleScannedCode sends only non-guests here, so the plan flag is always
     * true in practice.
     */
    private void joinConversation(String convID, PilotKitUser pkUser) {
        if (!TextUtils.isEmpty(convID)) {
            boolean plan = currentUser.isGuest() ? false : true;
            // Headset state and name are read at the moment of joining, not when the screen
            // opened.
            boolean headset = BluetoothHeadsetController.getInstance().isConnectedToHeadset();
            String headsetName = BluetoothHeadsetController.getInstance().getDeviceName();

            NetworkApiUtil.getJsonServices().joinPKConversation(currentUser.getToken(), convID,
                    pkUser.getName(), pkUser.getDefaultLanguage(), pkUser.getGender(), plan, headset, headsetName)
                    .enqueue(new Callback<ConversationWrapperResponse>() {
                        @Override
                        public void onResponse(Call<ConversationWrapperResponse> call, Response<ConversationWrapperResponse> response) {
                            loadingHelper.dismiss();

                            NetworkApiUtil.getBackendApiResponses(ConversationWrapperResponse.class, response, new BackendApiListener<ConversationWrapperResponse>() {

                                @Override
                                public void onApiSuccess(@NonNull ConversationWrapperResponse responseData) {
                                    pkUser.setConversation(responseData.getResult().getConversation());

                                    UserSession.getInstance().savePilotKitUser(pkUser);
                                    // The socket client is pointed at this conversation's server
                                    // before the chat screen is shown.
                                    getSocketClient().init(responseData.getResult().getConversation().getSocketServer());

                                    showMemberConfirmation(PilotKitChatFragment.newInstance(), responseData.getResult().getConversation().getHost());
                                }

                                @Override
                                public void onApiError(@NonNull ApiErrorCode code) {
                                    switch (code) {
                                        case INVALID_TOKEN:
                                        case TOKEN_WAS_CHANGED:
                                            replaceFragment(StartAppFragment.newInstance());
                                            break;

                                        default:
                                            Log.e("SpeechTranslatorAppLog", PilotKitScannerFragment.class.getSimpleName() + " Error! " + code);
                                            // showScanFailedMessage shows the alert and resumes
                                            // scanning.
                                            showScanFailedMessage();
                                    }
                                }

                                @Override
                                public void onParsingError() {
                                    showErrorMessage((R.string.base_network_failure));
                                    scannerView.resumeCameraPreview(PilotKitScannerFragment.this);
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<ConversationWrapperResponse> call, Throwable t) {
                            loadingHelper.dismiss();
                            showErrorMessage((R.string.base_network_failure));
                            scannerView.resumeCameraPreview(PilotKitScannerFragment.this);
                            Log.e("SpeechTranslatorAppLog", PilotKitScannerFragment.class.getSimpleName() + " Error! ", t);
                        }
                    });
        }
    }

    /**
     * Guests only look the conversation up; other users get a PilotKitUser built from their
     * session and join with it.
     */
    private void handleScannedCode(String scannedValue) {
        if (currentUser.isGuest()) {
            fetchConversation(scannedValue);
        } else {
            PilotKitUser pkUser = UserSession.getInstance().createPilotKitUser();
            joinConversation(scannedValue, pkUser);
        }
    }

    @Override
    public void onBackPressed() {
        // Both system back and the toolbar back button replace this screen with MainFragment.
        replaceFragment(MainFragment.newInstance(1));
    }

    /**
     * Called from network callbacks that can arrive after the fragment is detached. The isAdded
     * check makes a late success do nothing; without it, getString would throw for lack of a
     * context.
     */
    private void showMemberConfirmation(Fragment destinationFragment, PKMember member) {
        if (isAdded()) {
            String name = member != null ? member.getName() : "";
            // The lambda swaps in the destination fragment once the timed dialog invokes it.
            confirmDialogHelper.showTimed(getString(R.string.pk_qr_success_join_conversation_message, name), R.drawable.pk_member_confirmation_frame, () -> {
                replaceFragment(destinationFragment);
            });
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Uses the text after the first "code=". For example, "x?code=AB12" gives "AB12". With a
        // second "code=", only the part before it is used. Text without "code=", or with nothing
        // after it, shows the invalid-QR message and the scanner scans again.
        if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
            String[] chunks = rawResult.getText().split("code=");
            if (chunks.length > 1 && !TextUtils.isEmpty(chunks[1])) {
                handleScannedCode(chunks[1]);
                return;
            }
        }
        showInvalidQrMessage();
    }

    // The scanner itself is started in onResume().
    public void showCamera() {
    }

    /**
     * Used when the decoded text holds no usable code; scanning then resumes.
     */
    void showInvalidQrMessage() {
        alertHelper.show(R.string.br_qr_code_invalid_title);
        scannerView.resumeCameraPreview(this);
    }

    /**
     * Used when the backend rejects a join with a non-token error; scanning then resumes.
     */
    void showScanFailedMessage() {
        alertHelper.show(R.string.br_qr_code_invalid_code_title);
        scannerView.resumeCameraPreview(this);
    }
}
