package com.cynoro.pilot.speech.translator.android;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.language.AnalyticsTracker;
import com.cynoro.pilot.speech.translator.network.PilotKitWebSocket;
import com.cynoro.pilot.speech.translator.network.PilotKitWebSocketListener;

/**
 * Base of the app's screens. Every screen, also one inside MainFragment's tabs, navigates in the
 * activity's container.
 *
 * The screens name one navigation, one back hook and one message under several names; each
 * other name hands on to the fullest (navigateTo, onBackPressed, showMessage, getSocket,
 * setWebSocketListener). The back hook runs down the chain onBackPressed, goBack, navigateBack,
 * navigateToMain, openPhrasebook, openSettings, so the hook a screen overrides is reached from
 * the back key.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreenView(getClass().getSimpleName());
    }

    public void navigateTo(Fragment fragment) {
        navigateTo(fragment, false);
    }

    public void navigateTo(Fragment fragment, boolean addToBackStack) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showFragment(fragment, addToBackStack);
        }
    }

    public void replaceFragment(Fragment fragment) {
        navigateTo(fragment);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        navigateTo(fragment, addToBackStack);
    }

    public void openFragment(Fragment fragment) {
        navigateTo(fragment);
    }

    public void openFragment(Fragment fragment, boolean addToBackStack) {
        navigateTo(fragment, addToBackStack);
    }

    public void navigate(Fragment fragment) {
        navigateTo(fragment);
    }

    public void pushFragment(Fragment fragment, boolean addToBackStack) {
        navigateTo(fragment, addToBackStack);
    }

    public void showFragment(Fragment fragment) {
        navigateTo(fragment);
    }

    public void popBackStack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void closeFragment() {
        popBackStack();
    }

    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        navigateBack();
    }

    public void navigateBack() {
        navigateToMain();
    }

    public void navigateToMain() {
        openPhrasebook();
    }

    public void openPhrasebook() {
        openSettings();
    }

    public void openSettings() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).defaultBack();
        }
    }

    public void showMessage(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
        }
    }

    public void showErrorMessage(int resId) {
        showMessage(resId);
    }

    public void showErrorDialog(int resId) {
        if (getActivity() != null) {
            ConfirmDialog.create(getActivity()).show(resId);
        }
    }

    public PilotKitWebSocket getSocket() {
        return PilotKitWebSocket.getInstance();
    }

    public PilotKitWebSocket getSocketClient() {
        return getSocket();
    }

    public void setWebSocketListener(PilotKitWebSocketListener listener) {
        getSocket().setListener(listener);
    }

    public void registerWebSocketListener(PilotKitWebSocketListener listener) {
        setWebSocketListener(listener);
    }
}
