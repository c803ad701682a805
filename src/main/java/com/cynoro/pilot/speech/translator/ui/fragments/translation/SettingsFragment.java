/*
 * Shows the settings screen as a set of card sections, each a RecyclerView whose SettingsAdapter
 * reports row clicks back through onViewAction as a section type code plus a row position.
 * onViewCreated binds the views, creates the dialogs, fetches the singletons, fills the user
 * header and builds the sections. For signed-in users it also sends the stored profile to the
 * backend and starts a timer that tries to reconnect the earpiece. Guest registration runs as a
 * chain: confirmation dialog, guestRegistration call, switching the local session to the new
 * token, then deactivating the old token. Most row actions either replace this fragment or change
 * values in AppPreferences or the saved User.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionClient;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.dialog.RatingDialog;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.callback.ViewBooleanListener;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.dto.model.TokenResponse;
import com.cynoro.pilot.speech.translator.gaia.GaiaController;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.adapters.SettingsAdapter;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountEnterPhoneFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountProfileEditFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.ChooseLanguagesFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFirmwareFragment;

import de.mrapp.android.bottomsheet.BottomSheet;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends BaseFragment implements ViewBooleanListener {

    /**
     * These views are bound by ButterKnife.bind in onViewCreated and are null until then, so no
     * method that touches them may run earlier.
     */
    @BindView(2131296273)
    CardView aboutCardView;
    @BindView(2131296278)
    RecyclerView aboutRecyclerView;
    @BindView(2131296576)
    AvatarCircleImageView avatarImage;
    @BindView(2131296522)
    CardView earpieceCardView;
    @BindView(2131296525)
    RecyclerView earpieceRecyclerView;
    @BindView(2131296647)
    CardView languageCardView;
    @BindView(2131296650)
    RecyclerView languageRecyclerView;
    @BindView(2131296796)
    CardView phoneCardView;
    @BindView(2131296798)
    RecyclerView phoneRecyclerView;
    @BindView(2131296815)
    CardView profileCardView;
    @BindView(2131296816)
    RecyclerView profileRecyclerView;
    @BindView(2131297086)
    CardView translationCardView;
    @BindView(2131297088)
    RecyclerView translationRecyclerView;
    @BindView(2131296484)
    TextView deactivateTextView;
    @BindView(2131297101)
    ConstraintLayout userConstraintLayout;
    @BindView(2131296587)
    ConstraintLayout guestConstraintLayout;
    @BindView(2131297103)
    TextView usernameTextView;

    /**
     * There is one adapter per settings section, each created in setupRecyclerViews;
     * profileAdapter and phoneAdapter stay null while the session is a guest, because those two
     * sections are only built for signed-in users.
     */
    private SettingsAdapter profileAdapter;
    private SettingsAdapter phoneAdapter;
    private SettingsAdapter languageAdapter;
    private SettingsAdapter translationAdapter;
    private SettingsAdapter aboutAdapter;
    private SettingsAdapter earpieceAdapter;

    /**
     * Set from GaiaController.getInstance in onViewCreated; the null checks in disconnectGaia, the
     * reconnect timer and onViewAction cover calls that arrive before that assignment.
     */
    private GaiaController gaiaController;

    private ProgressDialog loadingDialogHelper;
    private ActionDialog actionDialog;
    private ConfirmDialog messageDialogHelper;
    private RatingDialog ratingDialog;

    private Realm realm;
    private AppPreferences preferences;

    /**
     * Chooses which MainFragment goBack returns to. It stays true when there are no arguments, but
     * Bundle.getBoolean returns false when arguments exist without the key.
     */
    private boolean isFromHome = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492994, container, false);
    }

    @Override
    public void onDestroy() {
        // The Realm instance opened in onViewCreated is released here, since each
        // getDefaultInstance must be paired with a close; nulling the field makes the check skip
        // it if this runs again.
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
        // The earpiece connection is dropped whenever this fragment is destroyed, whether or not
        // the reconnect timer ever connected it.
        disconnectGaia();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            isFromHome = getArguments().getBoolean("is_from_home");
        }

        realm = Realm.getDefaultInstance();
        // The dialogs are built once per view here and reused by later clicks and network
        // callbacks, which expect these fields to be set.
        loadingDialogHelper = ProgressDialog.create(getContext());
        actionDialog = ActionDialog.create(getContext());
        messageDialogHelper = ConfirmDialog.create(getContext());
        ratingDialog = RatingDialog.create(getContext());
        preferences = AppPreferences.getInstance();
        gaiaController = GaiaController.getInstance();

        //update user info view
        User user = UserSession.getInstance().getUser();
        // The avatar gets the profile picture URL, initials built from the first and last name,
        // and a resource id; how they are combined is up to AvatarCircleImageView.
        avatarImage.setImageUrl(
                user.getProfilePicUrl(),
                AppUtils.getAvatarInitials(user.getFirstName(), user.getLastName()),
                2131099722);

        usernameTextView.setText(user.getFullName());

        //setup adapters
        setupRecyclerViews();

        // Guests have no server profile to sync and get no reconnect attempt; only signed-in users
        // push their profile and start the ten-second reconnect timer.
        if (!user.isGuest()) {
            syncProfile();
            reconnectTimer.start();
        }

    }

    //**************************************************************************

    @OnClick
    public void registerButtonClick(View view) {
        // A fresh temporary user with an empty default language starts registration; is_user_login
        // false marks this as sign-up rather than sign-in, and is_from_setup_screen false records
        // that the flow began outside setup.
        User tmpUser = new User();
        tmpUser.setDefaultLanguage("");
        UserSession.getInstance().saveTempUser(tmpUser);
        AppPreferences.getInstance().putBoolean("is_user_login", false);
        AppPreferences.getInstance().putBoolean("is_from_setup_screen", false);

        replaceFragment(ChooseLanguagesFragment.newInstance());
    }

    @OnClick
    public void singInButtonClick(View view) {
        // Same preparation as registration, except the temporary user keeps its default language
        // and is_user_login is set true before the phone entry screen opens.
        User tmpUser = new User();
        UserSession.getInstance().saveTempUser(tmpUser);
        AppPreferences.getInstance().putBoolean("is_user_login", true);
        AppPreferences.getInstance().putBoolean("is_from_setup_screen", false);

        replaceFragment(AccountEnterPhoneFragment.newInstance());
    }

    @OnClick
    public void deactivateTextViewClick(View view) {
        showAccountOptions();
    }

    //**************************************************************************

    private void showAccountOptions() {
        //prepare action sheet
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        // Item 0 is the first row and item 1 the second; the click listener below tests the
        // position, so the row order must match these ids.
        builder.addItem(0,
                2131823124,
                2131231173);
        builder.addItem(1,
                2131820667,
                2131230884);

        //create and show action sheet
        final BottomSheet actionSheet = builder.create();
        // Position 0 opens the guest confirmation dialog without hiding the sheet; any other
        // position only hides it.
        actionSheet.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                showGuestConfirmation();
            } else {
                actionSheet.hide();
            }
        });

        actionSheet.show();
    }

    @OnClick
    public void toolbarBackClick(View view) {
        goBack();
    }

    private void showGuestConfirmation() {
        // Only the negative callback acts, starting registerGuest; the positive one does nothing
        // here.
        actionDialog.show(
        2131823127,
        2131823126,
        2131820665,
        2131820652,
        new DialogActionListener() {
            @Override
            public void onPositive() {
                //do nothing
            }

            @Override
            public void onNegative() {
                registerGuest();
            }
        });
    }

    private void showRatingDialog() {
        ratingDialog.show(
        2131823117,
        2131820667,
        index -> {
            // Ratings of 3 or less open DoorbellFragment tagged from_settings, and higher ratings
            // open the store listing; for example, index 3 goes to DoorbellFragment and index 4 to
            // openPlayStore.
            if (index <= 3) {
                replaceFragment(DoorbellFragment.newInstance("from_settings"));
            } else {
                openPlayStore();
            }
        });
    }

    //**************************************************************************

    private void openPlayStore() {
        final String appPackageName = getActivity().getPackageName();
        // The market scheme is tried first, with this app's own package name as the id query
        // value.
        Uri uri = Uri.parse(String.format("market://details?id=%s", appPackageName));

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own rather than inside this app's task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, startActivity throws
            // ActivityNotFoundException and the same listing is opened as a web URL through
            // AppUtils.openUrl.
            AppUtils.openUrl(String.format("http://play.google.com/store/apps/details?id=%s", appPackageName));
        }
    }

    private void shareApp() {
        String message = getString(2131820604);
        String playStoreLink = String.format("http://play.google.com/store/apps/details?id=%s", getActivity().getPackageName());
        // The store link is inserted into the string resource with String.format, so it appears
        // only where that text has a format specifier; String.format ignores extra arguments.
        String formatedMessage = String.format(message, playStoreLink);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, formatedMessage);
        shareIntent.setType("text/plain");

        // Any failure to start the share activity is logged and otherwise ignored, leaving the
        // screen as it was.
        try {
            startActivity(shareIntent);
        } catch (Exception e) {
            Log.e("SpeechTranslatorAppLog", "SettingsFragment Error! ", e);
        }
    }

    /**
     * Each section's SettingsAdapter is given the type code that later reaches onViewAction as
     * type: 0 profile, 1 phone, 2 language, 4 translation, 5 about, 6 earpiece. Calling this
     * again, as onGuestTokenReceived does, creates new adapters for the shared sections and
     * reapplies the visibility rules.
     */
    private void setupRecyclerViews() {
        // Profile and phone sections are built only for signed-in users; for a guest their
        // adapters are never created.
        if (!UserSession.getInstance().isGuest()) {
            profileAdapter = new SettingsAdapter(0);
            profileRecyclerView.setAdapter(profileAdapter);
            profileRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            profileRecyclerView.setNestedScrollingEnabled(false);
            profileAdapter.setClickListener(this);

            phoneAdapter = new SettingsAdapter(1);
            phoneRecyclerView.setAdapter(phoneAdapter);
            phoneRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            phoneRecyclerView.setNestedScrollingEnabled(false);
            phoneAdapter.setClickListener(this);
        }

        earpieceAdapter = new SettingsAdapter(6);
        earpieceRecyclerView.setAdapter(earpieceAdapter);
        earpieceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        earpieceRecyclerView.setNestedScrollingEnabled(false);
        earpieceAdapter.setClickListener(this);

        languageAdapter = new SettingsAdapter(2);
        languageRecyclerView.setAdapter(languageAdapter);
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        languageRecyclerView.setNestedScrollingEnabled(false);
        languageAdapter.setClickListener(this);

        translationAdapter = new SettingsAdapter(4);
        translationRecyclerView.setAdapter(translationAdapter);
        translationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        translationRecyclerView.setNestedScrollingEnabled(false);
        translationAdapter.setClickListener(this);

        aboutAdapter = new SettingsAdapter(5);
        aboutRecyclerView.setAdapter(aboutAdapter);
        aboutRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        aboutRecyclerView.setNestedScrollingEnabled(false);
        aboutAdapter.setClickListener(this);

        // Guests see the guest header, and the profile card, phone card and deactivate text are
        // hidden; signed-in users get the reverse. Language, translation and about cards are
        // visible in both cases, and the earpiece card keeps its layout visibility.
        if (UserSession.getInstance().isGuest()) {
            guestConstraintLayout.setVisibility(View.VISIBLE);
            userConstraintLayout.setVisibility(View.GONE);

            profileCardView.setVisibility(View.GONE);
            phoneCardView.setVisibility(View.GONE);
            languageCardView.setVisibility(View.VISIBLE);
            translationCardView.setVisibility(View.VISIBLE);
            aboutCardView.setVisibility(View.VISIBLE);
            deactivateTextView.setVisibility(View.GONE);
        } else {
            guestConstraintLayout.setVisibility(View.GONE);
            userConstraintLayout.setVisibility(View.VISIBLE);

            profileCardView.setVisibility(View.VISIBLE);
            phoneCardView.setVisibility(View.VISIBLE);
            languageCardView.setVisibility(View.VISIBLE);
            translationCardView.setVisibility(View.VISIBLE);
            aboutCardView.setVisibility(View.VISIBLE);
            deactivateTextView.setVisibility(View.VISIBLE);
        }
    }

    //**************************************************************************

    private void syncProfile() {
        // The locally stored profile fields are sent unchanged, with the token identifying the
        // account.
        User user = UserSession.getInstance().getUser();

        Call<ApiResponse> call = NetworkApiUtil.getJsonServices().updateProfile(
                user.getToken(),
                user.getEmail(),
                user.getFirstName(),
                user.getLastName(),
                user.getDefaultLanguage(),
                user.isPilotOwner(),
                user.getGender());

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A network failure only shows a message and the screen stays usable.
                showMessage(2131820700);
            }

            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {

                NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                    // A successful update needs no local change, because the server now holds the
                    // stored values.
                    @Override
                    public void onApiSuccess(ApiResponse result) {
                        //do nothing
                    }

                    @Override
                    public void onApiError(ApiErrorCode errorCode) {
                        switch (errorCode) {
                            // Both token errors send the user back to StartAppFragment; any other
                            // code is only logged.
                            case TOKEN_WAS_CHANGED:
                            case INVALID_TOKEN:
                                replaceFragment(StartAppFragment.newInstance());
                                break;

                            default:
                                Log.e("SpeechTranslatorAppLog", "SettingsFragment Error! " + errorCode);
                        }
                    }

                    @Override
                    public void onParsingError() {
                        showMessage(2131820700);
                    }
                });
            }
        });
    }

    public void registerGuest() {
        // The progress dialog opened here is dismissed on each error path below, or on success by
        // deactivateAccount2 once its call returns.
        loadingDialogHelper.show();

        //generate temp user
        User tmpUser = new User();
        // The device id, the OS value of a fresh User and the certificate fingerprint are joined
        // in that order and passed through AppUtils.sha256Hex. The result is the id sent to
        // guestRegistration, together with the raw device id and OS.
        String soomlaProfile = AppUtils.getDeviceId() + tmpUser.getOs() + AppUtils.getCertificateSha1Fingerprint();
        String userId = AppUtils.sha256Hex(soomlaProfile);

        Call<TokenResponse> call = NetworkApiUtil.getJsonServices().guestRegistration(
                userId,
                AppUtils.getDeviceId(),
                tmpUser.getOs());

        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                loadingDialogHelper.dismiss();
                showMessage(2131820700);
                Log.e("SpeechTranslatorAppLog", "SettingsFragment Error! ", t);
            }

            @Override
            public void onResponse(Call<TokenResponse> call,
                                   Response<TokenResponse> response) {
                NetworkApiUtil.getBackendApiResponses(TokenResponse.class, response, new BackendApiListener<TokenResponse>() {
                    @Override
                    public void onApiSuccess(TokenResponse result) {
                        // Only a successful parse continues the chain; the dialog stays open
                        // because onGuestTokenReceived goes on to a second network call.
                        onGuestTokenReceived(result.getResult());
                    }

                    @Override
                    public void onApiError(ApiErrorCode errorCode) {
                        loadingDialogHelper.dismiss();
                        switch (errorCode) {
                            // INVALID_API_KEY sends the user back to StartAppFragment; any other
                            // error code is logged and leaves the current account in place.
                            case INVALID_API_KEY:
                                replaceFragment(StartAppFragment.newInstance());
                                break;

                            default:
                                Log.e("SpeechTranslatorAppLog", "SettingsFragment Error! " + errorCode);
                        }
                    }

                    @Override
                    public void onParsingError() {
                        loadingDialogHelper.dismiss();
                        showMessage(2131823071);
                    }
                });
            }
        });
    }

    /**
     * Switches the local session to the new guest token, then deactivates the previous account
     * with the old token. The old token must be read before setToken overwrites it; otherwise the
     * new guest token would be the one deactivated.
     */
    private void onGuestTokenReceived(TokenResponse.TokenData tokenData) {
        User user = UserSession.getInstance().getUser();
        String oldToken = user.getToken();
        user.setToken(tokenData.getToken());
        user.setGuest(true);
        UserSession.getInstance().saveUser(user);
        UserSession.getInstance().savePilotKitUser(null);

        // Speech recognition is initialized again after the session switch. The sections are then
        // rebuilt so the guest layout hides the profile, phone and deactivate views.
        SpeechRecognitionClient.getInstance().initialize();

        setupRecyclerViews();
        // Deactivation runs after the local switch, so the app is already on the guest token
        // whatever this call returns.
        deactivateAccount2(oldToken);
    }

    /**
     * Asks the backend to deactivate the account identified by token and closes the progress
     * dialog opened by registerGuest in both callbacks; a success is only logged.
     */
    private void deactivateAccount2(String token) {
        Call<ApiResponse> call = NetworkApiUtil.getJsonServices().deactivateAccount(token);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                loadingDialogHelper.dismiss();
                showMessage(2131820700);
                Log.e("SpeechTranslatorAppLog", "SettingsFragment Error! ", t);
            }

            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {
                // Dismissed before parsing so that every response outcome, including token errors
                // that replace the fragment, closes the dialog.
                loadingDialogHelper.dismiss();

                NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                    @Override
                    public void onApiSuccess(ApiResponse result) {
                        Log.v("SpeechTranslatorAppLog", "SettingsFragmentCall logoutUser complete!");
                    }

                    @Override
                    public void onApiError(ApiErrorCode errorCode) {
                        switch (errorCode) {
                            // A changed or invalid old token leads back to StartAppFragment, even
                            // though the local session already holds the guest token.
                            case TOKEN_WAS_CHANGED:
                            case INVALID_TOKEN:
                                replaceFragment(StartAppFragment.newInstance());
                                break;

                            default:
                                Log.e("SpeechTranslatorAppLog", "SettingsFragment Error! " + errorCode);
                        }
                    }

                    @Override
                    public void onParsingError() {
                        showMessage(2131820700);
                    }
                });
            }
        });
    }

    //**************************************************************************

    private void disconnectGaia() {
        // onDestroy can run without onViewCreated having set the controller, so a null controller
        // is skipped.
        if (gaiaController != null) {
            gaiaController.disconnectDevice();
        }
    }

    /**
     * Ticks every 500 ms for 10 s, about 20 tries. Each tick first checks that the fragment is
     * still added. If the headset is connected but the controller is not, it connects to that
     * device and cancels itself, so each start makes at most one connect call. onFinish does
     * nothing, so no attempt follows the 10 s window.
     */
    CountDownTimer reconnectTimer = new CountDownTimer(10000, 500){
        public void onTick(long millisUntilFinished){
            if (gaiaController != null) {
                if (isAdded()) {
                    if (!gaiaController.isConnected() && BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                        gaiaController.connectToDevice(BluetoothHeadsetController.getInstance().getConnectedDevice());
                        reconnectTimer.cancel();
                    }
                }
            }
        }
        public void onFinish(){}
    };

    /**
     * Sets is_from_home to true, the same as newInstance(true).
     */
    public static SettingsFragment newFromHome() {
        SettingsFragment settingsFragment = new SettingsFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("is_from_home", true);
        settingsFragment.setArguments(arguments);

        return settingsFragment;
    }

    @Override
    public void goBack() {
        // MainFragment.newInstance receives 1 when this screen was opened from home and 0
        // otherwise; that fragment decides what each value shows.
        if (isFromHome) {
            replaceFragment(MainFragment.newInstance(1));
        } else {
            replaceFragment(MainFragment.newInstance(0));
        }
    }

    /**
     * Stores the flag read in onViewCreated; a null Boolean is unboxed by putBoolean and throws
     * NullPointerException.
     */
    public static SettingsFragment newInstance(Boolean isFromHome) {
        SettingsFragment settingsFragment = new SettingsFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("is_from_home", isFromHome);
        settingsFragment.setArguments(arguments);

        return settingsFragment;
    }

    /**
     * Handles row clicks from every SettingsAdapter, where type is the section code passed to its
     * constructor and position is the row index. Each handled row starts at 1, and type 1 (phone)
     * has no case, so its rows do nothing here. Most rows replace this fragment; the rest change
     * stored values and redraw the changed row.
     */
    @Override
    public void onViewAction(View widget, int type, int position, Boolean isChecked) {
        User user = UserSession.getInstance().getUser();
        boolean isChange;
        switch (type) {
            case 0:
                switch (position) {
                    case 1:
                        replaceFragment(AccountProfileEditFragment.newInstance(true));
                        break;
                }
            break;
            case 6:
                switch (position) {
                    case 1:
                        //Pilot Tutorial
                        replaceFragment(PilotTutorialFragment.newInstance(false));
                        break;
                    case 2:
                        //FAQs
                        replaceFragment(PilotFaqsFragment.newInstance());
                        break;
                    case 3:
                        // Row 3 treats four preference flags as one switch. It counts as on only
                        // when all four hold these values: is_show_sharing_app true,
                        // is_do_not_show_reconnect_earpiece false, is_show_sharing_pilot true and
                        // is_far_field_first_start true.
                        boolean isReconnectEnable = preferences.getBoolean(
                                "is_show_sharing_app",
                                true) &&
                                !preferences.getBoolean(
                                "is_do_not_show_reconnect_earpiece",
                                false) &&
                                preferences.getBoolean(
                                "is_show_sharing_pilot",
                                true)&&
                                preferences.getBoolean(
                                "is_far_field_first_start",
                                true);
                        // Each flag is then written to its off value if the switch was on, and to
                        // its on value otherwise. From on, the writes are false, true, false,
                        // false; the next click writes true, false, true, true. Any mixed state
                        // counts as off, so one click sets all four to on.
                        preferences.putBoolean(
                                "is_show_sharing_app",
                                !isReconnectEnable);
                        preferences.putBoolean(
                                "is_do_not_show_reconnect_earpiece",
                                isReconnectEnable);
                        preferences.putBoolean(
                                "is_show_sharing_pilot",
                                !isReconnectEnable);
                        preferences.putBoolean(
                                "is_far_field_first_start",
                                !isReconnectEnable);

                        // Only row 3 is redrawn, so its shown state follows the new flags.
                        earpieceAdapter.notifyItemChanged(3);
                        break;
                    // Firmware update needs a connected headset; without one, a message dialog is
                    // shown instead of the firmware setup screen.
                    case 4: {
                        //Update Firmware
                        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                            replaceFragment(PilotSetupFirmwareFragment.newSettingsInstance(true));
                        } else {
                            messageDialogHelper.show(
                                    2131823132,
                                    2131823130,
                                    2131820642);
                        }
                    }
                    break;
                    case 5:
                        if (gaiaController != null) {
                            // The row's isChecked state goes straight to sendVolumeCommands;
                            // nothing is stored locally here.
                            gaiaController.sendVolumeCommands(isChecked);
                        }
                    break;
                }
                break;
            case 2:
                switch (position) {
                    case 1:
                        replaceFragment(LanguagesListFragment.newInstance(
                                "list_languages",
                                "from_page_settings"));
                        break;
                }
                break;
            case 4:
                switch (position) {
                    case 1:
                        // TTS is flipped and saved at once; no row redraw is requested for it.
                        isChange = !user.isTTSEnabled();
                        user.setTTSEnabled(isChange);
                        UserSession.getInstance().saveUser(user);
                        break;
                    case 2:
                        // Male and female swap; any other value passes unchanged to the language
                        // check below.
                        switch (user.getGender()) {
                            case male:
                                user.setGender(GenderType.female);
                                break;
                            case female:
                                user.setGender(GenderType.male);
                                break;
                        }

                        //get language
                        String deviceDefaultLanguage = user.getDefaultLanguage();
                        LanguageCatalog languageCatalog = LanguageCatalog.getInstance();
                        // If findLanguage reports that the default language does not support
                        // female, gender is forced to male. For example, a male user with such a
                        // language turns female in the swap and male again here, so the saved
                        // value does not change.
                        if (!languageCatalog.findLanguage(deviceDefaultLanguage).isSupportFemale()) {
                            user.setGender(GenderType.male);
                        }

                        UserSession.getInstance().saveUser(user);
                        // Row 2 is redrawn to show the saved gender.
                        translationAdapter.notifyItemChanged(2);
                        break;
                }
                break;
            case 5:
                switch (position) {
                    case 1:
                        //Share This App
                        shareApp();
                        break;
                    case 2:
                        // The rating dialog's chosen index decides between DoorbellFragment and
                        // the store listing.
                        showRatingDialog();
                        break;
                    case 3:
                        replaceFragment(DoorbellFragment.newInstance("from_settings"));
                        break;
                    case 4:
                        //FAQ
                        replaceFragment(FaqsFragment.newInstance());
                        break;
                    case 5:
                        //Term of Service
                        replaceFragment(TermsOfServiceFragment.newInstance());
                        break;
                    case 6:
                        //Privacy Policy
                        replaceFragment(PrivacyPolicyFragment.newInstance());
                        break;
                    case 7:
                        //Open Source Licenses
                        replaceFragment(OpenSourceLibrariesFragment.newInstance());
                        break;
                }
                break;
        }
    }

}
