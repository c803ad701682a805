/*
 * Hosts a bottom bar above a FragNav controller that swaps two root screens inside tab_container.
 * newInstance stores a starting tab in the arguments. onViewCreated reads that tab and moves both
 * the controller and the bar to it. getRootFragment builds the screen for each index when the
 * controller asks for it. Taps reach onTabSelected, which maps the two bar ids to indexes 0 and 1.
 */
package com.cynoro.pilot.speech.translator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithoutPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationFragment;

public class MainFragment extends BaseFragment implements OnTabSelectListener, com.ncapdevi.fragnav.FragNavController.RootFragmentListener {

    /**
     * Starting tab index. It stays 1 when no arguments are set, as with newDefaultInstance, and is
     * overwritten from the "current_tab" argument otherwise.
     */
    private int currentTab = 1;

    @BindView(R.id.bottom_navigation)
    BottomBar bottomBar;
    private com.ncapdevi.fragnav.FragNavController fragNavController;

    public MainFragment() {
    }

    public static MainFragment newInstance(int selectTab) {
        MainFragment fragment = new MainFragment();
        Bundle data = new Bundle();
        data.putInt("current_tab", selectTab);
        fragment.setArguments(data);
        return fragment;
    }

    public static MainFragment newDefaultInstance() {
        return new MainFragment();
    }

    @Override
    public void onBackPressed() {
        // Back on any later position does not switch tabs in place. It replaces this fragment with
        // a new one opened at tab 0, and only back at position 0 closes the activity.
        if (bottomBar.getCurrentTabPosition() > 0) {
            replaceFragment(newInstance(0));
        } else {
            getActivity().finish();
        }
    }

    @Override
    public int getNumberOfRootFragments() {
        // Matches the two indexes, 0 and 1, that getRootFragment builds.
        return 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "current_tab" open
            // tab 0 rather than the default 1.
            currentTab = getArguments().getInt("current_tab");
        }

        fragNavController = new com.ncapdevi.fragnav.FragNavController(getChildFragmentManager(),  R.id.tab_container);
        fragNavController.setTransactionListener(null);
        // The root listener is set before initialize, so the controller can ask getRootFragment
        // for the screen of its starting index.
        fragNavController.setRootFragmentListener(this);
        // The controller starts on index 1, and the switchTab below then moves it to currentTab.
        fragNavController.initialize(1, savedInstanceState);
        fragNavController.setDefaultTransactionOptions(new com.ncapdevi.fragnav.FragNavTransactionOptions.Builder().transition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).build());

        bottomBar.setOnTabSelectListener(this);

        fragNavController.switchTab(currentTab);
        bottomBar.selectTabAtPosition(currentTab, false);
    }

    @Override
    public void onTabSelected(int tabId) {
        // Ids other than the two handled ones are ignored, leaving the shown tab as it is. Both
        // switches allow state loss, so a tap after state is saved commits instead of throwing.
        switch (tabId) {
            case R.id.tab_translator:
                // The translator tab uses index 1 and the settings tab uses index 0. See getRootFragment for the
                // screen each index builds.
                fragNavController.switchTab(1, new com.ncapdevi.fragnav.FragNavTransactionOptions.Builder().allowStateLoss(true).build());
                break;
            case R.id.tab_settings:
                fragNavController.switchTab(0, new com.ncapdevi.fragnav.FragNavTransactionOptions.Builder().allowStateLoss(true).build());
                break;
        }
    }

    @Override
    public Fragment getRootFragment(int index) {
        Fragment fragment;
        switch (index) {
            // Any index other than 1, including out-of-range ones, falls through to the index 0
            // screen.
            default:
            case 0:
                fragment = TranslationFragment.newInstance();
                break;

            case 1:
                // The guest check runs first, so isPilotOwner is only asked of a non-guest user.
                // Guests and non-owners get PilotKitUserWithoutPilotFragment.
                if (!UserSession.getInstance().isGuest()
                        && UserSession.getInstance().getUser().isPilotOwner()) {

                    fragment = PilotKitUserWithPilotFragment.newInstance();
                } else {
                    fragment = PilotKitUserWithoutPilotFragment.newInstance();

                }
                break;

        }
        return fragment;
    }

}
