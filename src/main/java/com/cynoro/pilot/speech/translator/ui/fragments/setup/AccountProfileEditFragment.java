/*
 * Shows the account profile form and saves it, either as a setup step or, when built with editMode
 * true, as an edit screen that returns to settings. A submit checks that both names are filled and
 * that the email is valid, then sends the profile update. On success it stores the new values in
 * UserSession, uploads the cropped avatar if one is pending, and finally replaces itself with the
 * settings or registration-complete screen. Picking an avatar goes through a permission request, a
 * camera capture or gallery pick, and a square crop, with each result routed through
 * onActivityResult by request code; cameraImagePath, cropPath and avatarPath carry the files
 * between those steps. A token error from any of the three network calls (update, upload, delete)
 * sends the user to StartAppFragment.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dialog.ChoiceDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.MessageDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.dto.model.StatusResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountProfileEditFragment extends BaseFragment {
    /**
     * Argument key for the mode flag. newInstance writes it and onViewCreated reads it back, so
     * the mode survives the fragment being recreated from its arguments.
     */
    private static final String PROFILE_UPDATE_KEY = "profile_update";
    /**
     * Lets onActivityResult tell a gallery result from a camera result; the two codes must differ
     * from each other and from the cropper's own request code, or the branches there would
     * collide.
     */
    private static final int REQUEST_PHOTO_PICK_FROM_GALLERY = 2222;
    private static final int REQUEST_PHOTO_PICK_FROM_CAMERA = 1111;

    @BindView(R.id.saveButton)
    Button saveButton;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.errorImageView)
    ImageView errorImageView;
    @BindView(R.id.infoImageView)
    ImageView infoImageView;
    @BindView(R.id.firstNameEditText)
    EditText firstNameEditText;
    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;
    @BindView(R.id.toolbarBack)
    ImageView toolbarBack;
    @BindView(R.id.addAvatarImageView)
    ImageView addAvatarImageView;
    @BindView(R.id.addAvatarTextView)
    TextView addAvatarTextView;
    @BindView(R.id.removeAvatarTextView)
    TextView removeAvatarTextView;
    @BindView(R.id.avatarCircleImageView)
    AvatarCircleImageView avatarImage;
    @BindView(R.id.tosLinkTextView)
    TextView tosLinkTextView;

    /**
     * True in edit mode. It decides the back behaviour, the button label, which toolbar and terms
     * views show, where a successful save navigates, and whether removing an avatar calls the
     * server.
     */
    private boolean profileUpdate = false;
    /**
     * Session user read once in onViewCreated; the save, upload and delete callbacks change this
     * same object and write it back with saveUser.
     */
    private User user;
    private MessageDialogHelper alertHelper;
    private ChoiceDialogHelper choiceDialogHelper;
    private ConfirmDialog toastHelper;
    private ProgressDialog progressHelper;
    /**
     * Absolute path of the file the camera app writes its full-size photo into; a camera result is
     * only cropped when this is non-null, and the file is deleted after a crop result.
     */
    private String cameraImagePath;
    /**
     * Cropped image waiting to be uploaded after the next successful profile update; null or empty
     * means no upload. clearAvatar resets it to null.
     */
    private String avatarPath;
    /** The running crop's output file; it becomes avatarPath only when the crop returns. */
    private String cropPath;

    /**
     * Builds the fragment with editMode stored in its arguments: true for editing an existing
     * profile, false for the setup flow.
     */
    public static AccountProfileEditFragment newInstance(boolean editMode) {
        AccountProfileEditFragment fragment = new AccountProfileEditFragment();
        Bundle params = new Bundle();
        params.putBoolean(PROFILE_UPDATE_KEY, editMode);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_profile_edit, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Fields marked BindView are null until this call, so nothing below may touch a view
        // before it.
        ButterKnife.bind(this, v);
        if (getActivity() != null) {
            // ADJUST_PAN pans the window to keep the focused field above the keyboard instead of
            // resizing the layout.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Without arguments profileUpdate keeps its false default, which means setup mode.
        if (getArguments() != null) {
            profileUpdate = getArguments().getBoolean(PROFILE_UPDATE_KEY);
        }

        user = UserSession.getInstance().getUser();
        alertHelper = MessageDialogHelper.create(getActivity());
        choiceDialogHelper = ChoiceDialogHelper.create(getActivity());
        progressHelper = ProgressDialog.create(getActivity());
        toastHelper = ConfirmDialog.create(getActivity());

        // Runs last because it needs both the bound views and user.
        updateViews();
    }

    /**
     * Back leaves this screen only in edit mode, returning to settings; in setup mode it does
     * nothing here.
     */
    @Override
    public void goBack() {
        if (profileUpdate) {
            replaceFragment(SettingsFragment.newFromHome());
        }
    }

    /**
     * Has no id of its own; the binding class attaches it to the toolbarBack view.
     */
    @OnClick
    @SuppressWarnings("unused")
    public void toolbarBackClick() {
        goBack();
    }

    /**
     * The binding class attaches this to saveButton. Names are checked before the email, so with
     * an empty last name and a bad email only the name message shows and the error icon keeps its
     * previous state.
     */
    @OnClick
    @SuppressWarnings("unused")
    public void submitButtonClick() {
        String email = emailEditText.getText().toString();
        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();

        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            toastHelper.show(R.string.msg_enter_your_first_last_name);
            return;
        }

        if (!AppUtils.isValidEmail(email)) {
            toastHelper.show(R.string.msg_not_valid_email);
            errorImageView.setVisibility(View.VISIBLE);
            return;
        }

        // The error icon is hidden only once both checks pass, so after a bad email it stays
        // visible until a valid submit.
        errorImageView.setVisibility(View.INVISIBLE);
        updateProfile(email, firstName, lastName);
    }

    /**
     * All three watchers funnel into updateSaveButtonState. The setText calls in updateViews fire
     * them too, so pre-filled fields set the button state at start.
     */
    @OnTextChanged(value = R.id.emailEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @SuppressWarnings("unused")
    void onEmailTextChanged() {
        updateSaveButtonState();
    }

    @OnTextChanged(value = R.id.firstNameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @SuppressWarnings("unused")
    void onFirstNameTextChanged() {
        updateSaveButtonState();
    }

    @OnTextChanged(value = R.id.lastNameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @SuppressWarnings("unused")
    void onLastNameTextChanged() {
        updateSaveButtonState();
    }

    @OnClick(R.id.infoImageView)
    @SuppressWarnings("unused")
    public void infoImageViewClick() {
        alertHelper.showFromIdsWithIcon(R.string.msg_info, R.string.msg_simply_enter_name_and_email, R.string.ok, R.drawable.input_error);
    }

    /**
     * Both add-avatar views start the same permission flow in AccountPhotoPermissions; what
     * follows a grant is decided there.
     */
    @OnClick(R.id.addAvatarImageView)
    @SuppressWarnings("unused")
    public void addAvatarImageViewClick() {
        AccountPhotoPermissions.requestPhotoPermissions(this);
    }

    @OnClick(R.id.addAvatarTextView)
    @SuppressWarnings("unused")
    public void addAvatarTextViewClick() {
        AccountPhotoPermissions.requestPhotoPermissions(this);
    }

    @OnClick(R.id.removeAvatarTextView)
    @SuppressWarnings("unused")
    public void removeAvatarTextViewClick() {
        // The server is asked to delete only when editing and the session user already has a
        // picture URL; a freshly cropped, not yet uploaded avatar, or any avatar in setup mode, is
        // only cleared locally.
        if (profileUpdate && !TextUtils.isEmpty(user.getProfilePicUrl())) {
            deleteAvatar2();
        } else {
            clearAvatar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled camera, picker or crop, is dropped
        // here, so avatarPath and the preview stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_PICK_FROM_CAMERA) {
                if (cameraImagePath != null) {
                    // The camera wrote into the file chosen in launchCamera, so the crop reads
                    // that file rather than anything in the returned intent.
                    startCrop(Uri.fromFile(new File(cameraImagePath)));
                }
            } else if (requestCode == REQUEST_PHOTO_PICK_FROM_GALLERY) {
                // A gallery result without a content URI leaves nothing to crop.
                if (data == null || data.getData() == null) {
                    return;
                }
                startCrop(data.getData());

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The cropper answers under its own request code because startCrop launches it
                // with this fragment.
                handleCropResult(data);
            }
        }
    }

    public void showPhotoSourceDialog() {
        // Index 0 is the camera and 1 the gallery, matching the order of this array; any other
        // index does nothing.
        String[] choices = new String[]{getString(R.string.take_picture), getString(R.string.choose_from_gallery)};
        choiceDialogHelper.showChoices(choices, (dialog, which) -> {
            switch (which) {
                case 0:
                    launchCamera();
                    break;
                case 1:
                    pickFromGallery();
                    break;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to AccountPhotoPermissions, which pairs them with the request
        // made on the add-avatar clicks.
        AccountPhotoPermissions.onPhotoPermissionResult(this, requestCode, grantResults);
    }

    private void handleCropResult(Intent data) {
        avatarPath = cropPath;
        // The preview uses the cropper's returned URI; if the result can't be read, avatarPath is
        // still set from cropPath, so the file is still uploaded on save.
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (result != null) {
            avatarImage.setImageURI(result.getUri());
        }

        // avatarPath takes the crop's output file only here, once the crop has returned. So a
        // cancelled crop leaves it as it was.
        if (!TextUtils.isEmpty(avatarPath)) {
            User user = UserSession.getInstance().getUser();
            UserSession.getInstance().saveUser(user);
            setAvatarVisibility(true);
        }

        // Removes the camera's full-size capture once a crop result exists; the upload uses the
        // cropped file at avatarPath instead.
        if (cameraImagePath != null) {
            AppUtils.deleteFile(cameraImagePath);
        }
    }

    /**
     * The add controls and the picture-with-remove controls are never shown together: true shows
     * the picture and remove link, false shows the add icon and text. GONE also takes the hidden
     * ones out of the layout.
     */
    private void setAvatarVisibility(boolean visible) {
        addAvatarTextView.setVisibility(visible ? View.GONE : View.VISIBLE);
        addAvatarImageView.setVisibility(visible ? View.GONE : View.VISIBLE);

        removeAvatarTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        avatarImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the avatar locally: hides the preview, blanks the picture URL saved in the session,
     * and drops any pending cropped file so the next save uploads nothing.
     */
    private void clearAvatar() {
        setAvatarVisibility(false);
        addAvatarImageView.setImageResource(R.drawable.ic_add_avatar);
        user.setProfilePicUrl("");
        UserSession.getInstance().saveUser(user);
        avatarPath = null;
    }

    private void updateViews() {
        // The stored picture and the field values are shown only when the session reports guest
        // status; otherwise the form starts empty with the add-avatar controls visible.
        if (UserSession.getInstance().hasGuestStatus() && !TextUtils.isEmpty(user.getProfilePicUrl())) {
            avatarImage.setImageUrl(user.getProfilePicUrl(),
                    AppUtils.getAvatarInitials(user.getFirstName(), user.getLastName()), R.color.profile_default_color);
            setAvatarVisibility(true);
        } else {
            setAvatarVisibility(false);
        }

        if (UserSession.getInstance().hasGuestStatus()) {
            firstNameEditText.setText(user.getFirstName());
            lastNameEditText.setText(user.getLastName());
            emailEditText.setText(user.getEmail());
        }

        // Edit mode hides the info icon and the terms link, shows the back arrow and uses the save
        // label; setup mode does the reverse with the continue_text label.
        infoImageView.setVisibility(profileUpdate ? View.INVISIBLE : View.VISIBLE);
        saveButton.setText(profileUpdate ? R.string.save : R.string.continue_text);
        toolbarBack.setVisibility(profileUpdate ? View.VISIBLE : View.INVISIBLE);
        tosLinkTextView.setVisibility(profileUpdate ? View.INVISIBLE : View.VISIBLE);
        // Without LinkMovementMethod the links in the terms text would not respond to taps.
        tosLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void startCrop(Uri imageUri) {
        File croppedFile = AppUtils.createPhotoFile();
        // If no file can be created the crop never starts and cropPath keeps its old value.
        if (croppedFile != null) {
            // With the fixed aspect ratio the crop window stays square, and the requested size
            // asks the cropper to limit its output to 480 by 480 pixels.
            int maxSize = 480;
            // A padding ratio of 0 makes the initial crop window reach the image edges. The
            // cropper writes into croppedFile, and passing this fragment to start brings the
            // result back to its onActivityResult.
            CropImage.activity(imageUri)
                    .setOverlayColorRes(R.color.photo_overlay)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setFixAspectRatio(true)
                    .setAutoZoomEnabled(true)
                    .setBorderLineThickness(AppUtils.ceilDpToPixels(4))
                    .setInitialCropWindowPaddingRatio(0f)
                    .setRequestedSize(maxSize, maxSize)
                    .setOutputUri(Uri.fromFile(croppedFile))
                    .start(getContext(), this);

            // The crop activity returns later, so this path is already set when handleCropResult
            // reads it.
            cropPath = croppedFile.getPath();
        }
    }

    private void launchCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Extra keys asking the camera app to open the front camera; apps that don't know them
            // ignore them.
            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            File cameraImage = AppUtils.createPhotoFile();
            if (cameraImage != null) {
                // The camera app gets a FileProvider content URI for the file; getUriForFile
                // throws if the authority does not match a declared provider, and that throw lands
                // in the catch below.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getActivity(), "com.cynoro.pilot.speech.translator.provider", cameraImage));
                cameraImagePath = cameraImage.getAbsolutePath();
            }
            // Started even when no output file could be made, in which case the camera does not
            // write to a file of this fragment's choosing.
            startActivityForResult(takePictureIntent, REQUEST_PHOTO_PICK_FROM_CAMERA);
        } catch (Exception e) {
            // Failures such as no camera app being installed are only logged; the user sees no
            // message.
            Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! ", e);
        }
    }

    private void pickFromGallery() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, REQUEST_PHOTO_PICK_FROM_GALLERY);
        } catch (Exception e) {
            Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! ", e);
        }
    }

    /**
     * Enabled only when all three fields are non-empty; the email format is checked later, on
     * submit.
     */
    private void updateSaveButtonState() {
        String email = emailEditText.getText().toString();
        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();

        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(email)) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
    }

    private void updateProfile(String email, String firstName, String lastName) {
        // The progress dialog opened here stays up through a following avatar upload; every branch
        // that ends the chain dismisses it.
        progressHelper.show();

        // Stored values for default language, pilot-owner flag and gender go along as they are, so
        // this form changes only the names and the email.
        Call<ApiResponse> request = NetworkApiUtil.getJsonServices().updateProfile(
                user.getToken(), email, firstName, lastName, user.getDefaultLanguage(), user.isPilotOwner(), user.getGender());
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                    @Override
                    public void onApiError(ApiErrorCode errorId) {
                        progressHelper.dismiss();
                        // Both token error codes send the user to the start screen; other API
                        // errors are only logged and the form stays as it is.
                        switch (errorId) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                AccountProfileEditFragment.this.replaceFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! " + errorId);
                        }
                    }

                    @Override
                    public void onApiSuccess(ApiResponse response) {
                        // The local user changes only after the server accepts, so a failed
                        // request leaves the session's old values.
                        user.setFirstName(firstName);
                        user.setLastName(lastName);
                        user.setEmail(email);
                        UserSession.getInstance().saveUser(user);

                        // A pending cropped avatar is uploaded next, and that upload's callback
                        // does the navigation, so the dialog stays open meanwhile.
                        if (!TextUtils.isEmpty(avatarPath)) {
                            uploadAvatar2();
                        } else {
                            progressHelper.dismiss();

                            if (profileUpdate) {
                                AccountProfileEditFragment.this.replaceFragment(SettingsFragment.newFromHome());
                            } else {
                                AccountProfileEditFragment.this.replaceFragment(RegistrationCompleteFragment.newInstance());
                            }
                        }
                    }

                    @Override
                    public void onParsingError() {
                        progressHelper.dismiss();
                        // An unreadable response gets the same no-internet message as a transport
                        // failure.
                        showErrorMessage(R.string.res_need_internet_connection);
                    }
                });
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressHelper.dismiss();
                showErrorMessage(R.string.res_need_internet_connection);
            }
        });
    }

    void showAvatarUploadError() {
        toastHelper.show(R.string.avatar_upload_error);
    }

    /**
     * Sends the cropped file as multipart field "pic" and the token as a plain-text part; runs
     * only after a successful profile update.
     */
    private void uploadAvatar2() {
        File file = new File(avatarPath);
        MultipartBody.Part avatarBody = MultipartBody.Part.createFormData("pic", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), user.getToken());
        Call<StatusResponse> request = NetworkApiUtil.getJsonServices().uploadAvatar(tokenBody, avatarBody);
        request.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // Dismissed before the response is parsed, so every outcome below has already
                // closed the dialog.
                progressHelper.dismiss();
                NetworkApiUtil.getBackendApiResponses(StatusResponse.class, response, new BackendApiListener<StatusResponse>() {
                    @Override
                    public void onApiSuccess(StatusResponse response) {
                        // The local cropped-file path becomes the user's profile picture URL in
                        // the saved session.
                        user.setProfilePicUrl(avatarPath);
                        UserSession.getInstance().saveUser(user);

                        if (profileUpdate) {
                            AccountProfileEditFragment.this.replaceFragment(SettingsFragment.newFromHome());
                        } else {
                            AccountProfileEditFragment.this.replaceFragment(RegistrationCompleteFragment.newInstance());
                        }
                    }

                    @Override
                    public void onApiError(ApiErrorCode errorId) {
                        // The names and email were already saved by updateProfile, so on any error
                        // here they stay saved and the screen remains.
                        switch (errorId) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                AccountProfileEditFragment.this.replaceFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! " + errorId);
                        }
                    }

                    @Override
                    public void onParsingError() {
                        // A parse failure here shows the update-app message, unlike updateProfile,
                        // which shows the no-internet one.
                        showErrorMessage(R.string.res_need_to_update_app);
                    }
                });
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                progressHelper.dismiss();
                showErrorMessage(R.string.res_need_internet_connection);
                Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! ", t);
            }
        });
    }

    void showAvatarDeleteError() {
        toastHelper.show(R.string.avatar_delete_error);
    }

    /**
     * Deletes the avatar on the server; local state is cleared through clearAvatar only when the
     * server confirms, so any error leaves the avatar visible.
     */
    private void deleteAvatar2() {
        progressHelper.show();
        Call<ApiResponse> request =
                NetworkApiUtil.getJsonServices().deleteAvatar(user.getToken());
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                progressHelper.dismiss();
                NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                    @Override
                    public void onApiError(ApiErrorCode errorId) {
                        switch (errorId) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                AccountProfileEditFragment.this.replaceFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! " + errorId);
                        }
                    }

                    @Override
                    public void onApiSuccess(ApiResponse response) {
                        clearAvatar();
                    }

                    @Override
                    public void onParsingError() {
                        AccountProfileEditFragment.this.showErrorMessage(R.string.res_need_to_update_app);
                    }
                });
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressHelper.dismiss();
                showErrorMessage(R.string.res_need_internet_connection);
                Log.e("SpeechTranslatorAppLog", "AccountProfileEditFragment Error! ", t);
            }
        });
    }
}
