/*
 * Lets the user pick a name, a language and a voice gender for the stored PilotKitUser, then joins
 * that user's conversation through the backend. onViewCreated binds the views, loads the
 * PilotKitUser and User from UserSession, creates the dialogs and fills the form through
 * bindProfile. Gender clicks and name edits write straight into pilotUser and re-check whether
 * Start may be enabled. Start sends a join request; on success the returned conversation and the
 * name are saved in UserSession, the socket client is started on the conversation's server and the
 * chat screen opens. pilotUser is one shared object that every handler mutates, and it is saved
 * before leaving for the language list.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ConversationWrapperResponse;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilotKitProfileFragment extends BaseFragment {

	@BindView(R.id.languagesTextView)
	TextView languagesTextView;
	@BindView(R.id.voiceTitleTextView)
	TextView voiceTitleTextView;
	@BindView(R.id.nameEditText)
	EditText nameEditText;
	@BindView(R.id.maleImageButton)
	ImageButton maleImageButton;
	@BindView(R.id.femaleImageButton)
	ImageButton femaleImageButton;

	@BindView(R.id.startButton)
	Button startButton;
	/**
	 * The five fields below are set in onViewCreated. Click handlers and bindProfile dereference
	 * them, so they rely on the view having been created first.
	 */
	private LanguageCatalog languageManager;
	private PilotKitUser pilotUser;
	private ProgressDialog progressDialogHelper;
	private ConfirmDialog messageDialogHelper;
	private User currentUser;

	public static PilotKitProfileFragment newInstance() {
		return new PilotKitProfileFragment();
	}

	@OnClick(R.id.femaleImageButton)
	public void femaleImageButtonClick(View view) {
		// Passing false shows the female drawable as selected and the male one as unselected.
		updateGenderButtons(false);
		pilotUser.setGender(GenderType.female);

		// female
		updateStartButtonState();
	}

	/**
	 * Persisting first keeps the gender and name chosen so far; the name is current because
	 * updateStartButtonState copies the typed text into pilotUser on every edit.
	 */
	@OnClick(R.id.languagesTextView)
	public void languagesTextViewClick(View view) {
		// save user profile
		UserSession.getInstance().savePilotKitUser(pilotUser);

		navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_pilot_kit_profile"));
	}

	@OnClick(R.id.maleImageButton)
	public void maleImageButtonClick(View view) {
		updateGenderButtons(true);
		pilotUser.setGender(GenderType.male);

		// male
		updateStartButtonState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pilot_kit_profile, container, false);
	}

	/**
	 * Runs on every text change, including the setText in bindProfile, so the stored name and the
	 * Start state follow the field.
	 */
	@OnTextChanged(value = R.id.nameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onNameEditTextChanged() {
		updateStartButtonState();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		if (getActivity() != null) {
			// Panning keeps the focused field visible without resizing the layout when the
			// keyboard opens.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

		languageManager = LanguageCatalog.getInstance();

		pilotUser = UserSession.getInstance().getPilotKitUser();
		currentUser = UserSession.getInstance().getUser();
		progressDialogHelper = ProgressDialog.create(getActivity());
		messageDialogHelper = ConfirmDialog.create(getActivity());

		bindProfile();
	}

	@OnClick(R.id.startButton)
	public void startButtonClick(View view) {
		// see what we have in name edit text
		String name = nameEditText.getText().toString();
		// A blank name is replaced with a string resource, so the join request never sends an
		// empty name.
		if (TextUtils.isEmpty(name)) {
			name = getString(R.string.pilotkit_any_name);
		}

		// Joining goes ahead only when a conversation exists with at most 4 members. For example,
		// 4 members joins, while 5 shows the chat-room-full dialog formatted with 5. A missing
		// conversation also ends in that dialog.
		if (pilotUser.getConversation() != null && pilotUser.getConversation().getMembers().size() <= 4) {
			joinConversation(name, pilotUser.getConversation().getCode(), false);
		}
		else {
			messageDialogHelper.show(getString(R.string.pilotkit_chatroom_full),
					getString(R.string.pilotkit_chatroom_full_desc, 5));
		}
	}

	@OnClick(R.id.toolbarBack)
	public void toolbarAccountClick(View view) {
		navigateToMain();
	}

	private void bindProfile() {
		// The setText below fires onNameEditTextChanged, which copies the text back into pilotUser
		// and re-checks Start.
		if (!TextUtils.isEmpty(pilotUser.getName())) {
			nameEditText.setText(pilotUser.getName());
		}

		if (!TextUtils.isEmpty(pilotUser.getDefaultLanguage())) {
			// The code is checked against the primary list first; anything else is resolved as a
			// regional language to get its English name.
			if (languageManager.isPrimaryLanguage(pilotUser.getDefaultLanguage())) {
				languagesTextView.setText(languageManager.findPrimaryLanguage(pilotUser.getDefaultLanguage()).getEnglishName());
			}
			else {
				languagesTextView.setText(languageManager.findRegionalLanguage(pilotUser.getDefaultLanguage()).getEnglishName());
			}
		}
		else {
			languagesTextView.setText(R.string.settings_select_a_language);
		}
		// Start begins disabled. updateStartButtonState at the end enables it once a language and
		// a gender are set.
		startButton.setEnabled(false);

		// When the catalog entry reports isSupportFemale() false, male is selected and stored,
		// and the female button is disabled. Otherwise the stored gender decides, and a null gender
		// shows female selected.
		if (!LanguageCatalog.getInstance().findLanguage(pilotUser.getDefaultLanguage()).isSupportFemale()) {
			updateGenderButtons(true);
			femaleImageButton.setEnabled(false);
			pilotUser.setGender(GenderType.male);
		}
		else {
			updateGenderButtons(GenderType.male.equals(pilotUser.getGender()));
		}

		// Checked after the gender block, because that block may just have stored male and so made
		// Start eligible.
		updateStartButtonState();
	}

	private void joinConversation(String name, String conversationCode, Boolean isGuest) {
		// An empty code does nothing: no progress dialog is shown and no request is sent.
		if (!TextUtils.isEmpty(conversationCode)) {
			progressDialogHelper.show();

			// Headset state is read at the moment of joining and sent with the request.
			boolean headsetConnected = BluetoothHeadsetController.getInstance().isConnectedToHeadset();
			String headsetName = BluetoothHeadsetController.getInstance().getDeviceName();

			NetworkApiUtil.getJsonServices()
					.joinPKConversation(currentUser.getToken(),
							conversationCode,
							name,
							pilotUser.getDefaultLanguage(),
							pilotUser.getGender(),
							isGuest,
							headsetConnected,
							headsetName)
					.enqueue(new Callback<ConversationWrapperResponse>() {
						@Override
						public void onFailure(Call<ConversationWrapperResponse> call, Throwable t) {
							// Failure covers network errors and responses that could not be
							// converted. The progress dialog is closed before the message shows.
							progressDialogHelper.dismiss();
							showMessage(R.string.pilotkit_internal_problem);

							Log.e("SpeechTranslatorAppLog", "PilotKitProfileFragment Error! ", t);

						}

						@Override
						public void onResponse(Call<ConversationWrapperResponse> call, Response<ConversationWrapperResponse> response) {
							// Dismissed before the result is examined, so the dialog closes
							// whatever the listener below is told.
							progressDialogHelper.dismiss();
							NetworkApiUtil.getBackendApiResponses(ConversationWrapperResponse.class, response,
									new BackendApiListener<ConversationWrapperResponse>() {
										@Override
										public void onApiSuccess(ConversationWrapperResponse value) {
											pilotUser.setConversation(value.getResult().getConversation());
											// name is the value sent in the request, including the
											// substituted default, so the stored profile matches
											// what the server received.
											pilotUser.setName(name);

											// save user profile
											UserSession.getInstance().savePilotKitUser(pilotUser);

											// The socket client is initialised with the
											// conversation's server before the chat screen opens.
											getSocketClient().init(value.getResult().getConversation().getSocketServer());
											navigateTo(PilotKitChatFragment.newInstance());
										}

										@Override
										public void onApiError(ApiErrorCode errorCode) {
											switch (errorCode) {
												// Token errors send the user back to the start
												// screen. Every other code is only logged, and no
												// message is shown.
												case INVALID_TOKEN:
												case TOKEN_WAS_CHANGED:
													navigateTo(StartAppFragment.newInstance());
													break;
												default:
													Log.e("SpeechTranslatorAppLog", "PilotKitProfileFragment Error! " + errorCode);
													break;
											}

										}

										@Override
										public void onParsingError() {
											showMessage(R.string.pilotkit_internal_problem);

										}
									});

						}
					});
		}
	}

	public void updateGenderButtons(boolean maleSelected) {
		// Exactly one of the two buttons shows its selected drawable at a time.
		maleImageButton.setImageResource(maleSelected ? R.drawable.male_selected : R.drawable.male_unselected);
		femaleImageButton.setImageResource(maleSelected ? R.drawable.female_unselected : R.drawable.female_selected);
	}

	private void updateStartButtonState() {
		// Does nothing unless the fragment is attached. Start needs only a language and a gender,
		// and the typed name is copied into pilotUser either way.
		if (isAdded()) {
			// name is optional
			if (!TextUtils.isEmpty(pilotUser.getDefaultLanguage()) && (pilotUser.getGender() != null)) {
				startButton.setEnabled(true);
			}
			else {
				startButton.setEnabled(false);
			}

			// save name in status
			pilotUser.setName(nameEditText.getText().toString());
		}
	}

	@Override
	public void navigateToMain() {
		navigateTo(MainFragment.newInstance(1));
	}
}
