/*
 * A help page about scanning a QR code, opened from the scanner's info button. It inflates its
 * layout and binds its views. Its close button and the system back both end in closeFragment. The
 * setup text view is wired to tryToSetupTextViewClick.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

public class PilotKitTutorialQRCodeFragment extends BaseFragment {
    public static PilotKitTutorialQRCodeFragment newInstance() {
        return new PilotKitTutorialQRCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilotkit_tutorial_qr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must follow inflation so the binder can find the close button and setup text; a
        // missing id throws here.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.toolbar_close_button)
    public void toolbarCloseClick(View view) {
        // Sends the close button through the same route as the system back, so both leave the page
        // the same way.
        onBackPressed();
    }

    @OnClick(R.id.pilot_kit_tutorial_setup_textView)
    public void tryToSetupTextViewClick(View view) {

    }

    @Override
    public void onBackPressed() {
        closeFragment();
    }
}
