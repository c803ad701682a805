/*
 * Shows the open-source library list by building an about-libraries support fragment and placing
 * it into this fragment's container frame once the view exists. The fragment registers itself as
 * the library task callback, so the progress dialog created in onViewCreated is shown when library
 * loading starts and dismissed when it finishes. Back, from the system or the toolbar button,
 * returns to the settings screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.aboutlibraries.LibTaskCallback;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;

public class OpenSourceLibrariesFragment extends BaseFragment implements LibTaskCallback {

    private ProgressDialog progressDialog;

    public static OpenSourceLibrariesFragment newInstance() {
        return new OpenSourceLibrariesFragment();
    }

    @Override
    public void onLibTaskFinished(com.mikepenz.fastadapter.adapters.ItemAdapter itemAdapter) {
        // Runs after the library task ends; progressDialog is set in onViewCreated before the
        // builder gets this callback, so it is non-null here.
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        navigate(SettingsFragment.newFromHome());
    }

    @Override
    public void onLibTaskStarted() {
        progressDialog.show();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        return inflater.inflate(R.layout.fragment_open_source_libraries, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);

        // Created before the callback is registered on the builder below, because onLibTaskStarted
        // shows this dialog.
        progressDialog = ProgressDialog.create(getActivity());

        // configure the libraries screen builder
        com.mikepenz.aboutlibraries.LibsBuilder about = new com.mikepenz.aboutlibraries.LibsBuilder();


        about.withAboutVersionShownName(false);
        about.withAboutIconShown(true);
        about.withLicenseDialog(false);
        about.withVersionShown(false);
        about.withAboutVersionShown(false);
        about.withLibTaskCallback(this);

        com.mikepenz.aboutlibraries.ui.LibsSupportFragment fragment = about.supportFragment();

        // put the libraries fragment into the container
        if (getFragmentManager() != null) {
            // The swap goes through the fragment manager this fragment belongs to and is skipped
            // when there is none, which leaves the container empty.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.container_frame_layout, fragment);
            transaction.commit();
        }

    }

    /**
     * The binding class attaches this handler to toolbar_back_image_button.
     */
    @OnClick
    public void toolbarBackClick(View view) {
        onBackPressed();
    }
}
