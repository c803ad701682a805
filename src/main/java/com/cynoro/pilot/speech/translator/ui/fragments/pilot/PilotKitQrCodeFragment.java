/*
 * Shows the current PilotKitUser's conversation code as a QR image and as grouped digits, and
 * waits on the web socket for someone to join. onViewCreated reads the share-popup flag from the
 * arguments and loads the pilot user. It then draws the QR for a link carrying the code,
 * optionally opens the share dialog, and registers itself as the socket listener. When a
 * conversation update arrives it is stored in UserSession. Once members exist, a timed message
 * names the first member and the chat screen opens after it. pilotUser must already hold a
 * conversation, since onViewCreated reads its code.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKEarpiece;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.PilotKitWebSocketListener;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.callback.ConfirmationListener;
import com.cynoro.pilot.speech.translator.dialog.ShareAppDialog;
import com.cynoro.pilot.speech.translator.dialog.TimedMessageDialogHelper;

public class PilotKitQrCodeFragment extends BaseFragment implements PilotKitWebSocketListener {

	@BindView(R.id.digitsTextView)
	TextView digitsTextView;
	@BindView(R.id.descTextView)
	TextView descTextView;
	@BindView(R.id.qrCodeImageView)
	ImageView qrCodeImageView;
	private PilotKitUser pilotUser;
	/**
	 * Read from the arguments in onViewCreated, and stays false when no arguments are present.
	 */
	private boolean showSharePopup = false;
	private ShareAppDialog shareDialogHelper;
	/**
	 * Set on the first member-joined notice and never reset, so one instance shows the notice and
	 * navigates to the chat at most once.
	 */
	private boolean snackbarShown = false;
	private TimedMessageDialogHelper snackbarHelper;

	/**
	 * The flag travels in the arguments bundle, so it is still available when the fragment is
	 * recreated.
	 */
	public static PilotKitQrCodeFragment newInstance(boolean showSharePopup) {
		PilotKitQrCodeFragment fragment = new PilotKitQrCodeFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_show_share_popup", showSharePopup);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * startActivity throws ActivityNotFoundException when nothing handles the view intent. That
	 * exception is caught here and only logged.
	 */
	private void openWebsite() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-link.example"));
		try {
			startActivity(intent);
		} catch (Exception e) {
			Log.e("SpeechTranslatorAppLog", "PilotKitQrCodeFragment Error! ", e);
		}
	}

	private void showShareDialog() {
		// Does nothing unless the fragment is attached.
		if (isAdded()) {
			shareDialogHelper.show(new ConfirmationListener() {
				@Override
				public void onConfirm() {
					// open website
					openWebsite();
				}

				@Override
				public void onCancel() {
					// Cancelling the share dialog opens the language list with the qr-code origin
					// tag.
					navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_qr_code"));
				}
			});
		}
	}

	@OnClick(R.id.instructionsImageButton)
	public void instructionsImageButtonClick(View view) {
		showShareDialog();
	}

	@Override
	public void onConversationResult(PKConversation conversation) {
		// Every update is saved, even one with no members. Only a non-empty member list triggers
		// the notice, which names member 0.
		pilotUser.setConversation(conversation);
		UserSession.getInstance().savePilotKitUser(pilotUser);

		if (conversation.getMembers().size() > 0) {
			showSnackbarThenNavigate(PilotKitChatFragment.newInstance(), conversation.getMembers().get(0).getName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pilot_kit_qr_code, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		if (getArguments() != null) {
			showSharePopup = getArguments().getBoolean("is_show_share_popup");
		}

		// The QR link and the digits below both read the conversation's code, so pilotUser must
		// hold a conversation by now.
		pilotUser = UserSession.getInstance().getPilotKitUser();
		snackbarHelper = TimedMessageDialogHelper.create(getActivity());
		shareDialogHelper = ShareAppDialog.create(getActivity());

		// set qr code
		qrCodeImageView.setImageBitmap(AppUtils.createQrCodeBitmap(String.format("http://app-link.example?code=%s", pilotUser.getConversation().getCode())));
		digitsTextView.setText(formatConversationCode());
		descTextView.setText(R.string.pilotkit_scan_code);

		// show share app popup
		if (showSharePopup) {
			showShareDialog();

			AppPreferences.getInstance().putString("system_share_app_language", "es-ES");
		}

		// Registered last, after pilotUser is loaded, because onConversationResult writes to it.
		setWebSocketListener((PilotKitWebSocketListener) this);
	}

	@OnClick(R.id.toolbarBack)
	public void toolbarBackClick(View view) {
		navigateToMain();
	}

	@OnClick(R.id.toolbarInfo)
	public void toolbarInfoClick(View view) {
		openFragment(PilotKitTutorialQRCodeFragment.newInstance(), true);
	}

	/**
	 * Codes longer than 5 characters keep only their first 6, split 3-3: for example, 123456 and
	 * 1234567 both give 123-456. Shorter codes, empty codes and null are returned unchanged.
	 */
	private String formatConversationCode() {
		String result = pilotUser.getConversation().getCode();
		if (!TextUtils.isEmpty(result) && result.length() > 5) {
			result = result.substring(0, 3) + "-" + result.substring(3, 6);
		}
		return result;
	}

	/**
	 * Earpiece events are ignored on this screen.
	 */
	@Override
	public void onEarpiece(PKEarpiece pkEarpiece) {
	}

	private void showSnackbarThenNavigate(Fragment fragment, String userName) {
		if (isAdded()) {
			if (!snackbarShown) {
				snackbarShown = true;

				// Navigation waits for the timed message's completion callback.
				snackbarHelper.showTimed(getString(R.string.pilotkit_user_joined_chat, userName),
						R.drawable.pilot_active,
						() -> navigateTo(fragment));
			}
		}
	}

	/**
	 * Chat messages are ignored on this screen.
	 */
	@Override
	public void onMessageResult(PKMessage pkMessage) {
	}

	@Override
	public void navigateToMain() {
		navigateTo(MainFragment.newInstance(1));
	}
}
