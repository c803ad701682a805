package com.cynoro.pilot.speech.translator.android;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynoro.pilot.speech.translator.R;

/**
 * Holds the fragment container of activity_main. The system back key goes to the current
 * fragment's back hook.
 */
public class BaseActivity extends AppCompatActivity {

    public void showFragment(Fragment fragment) {
        showFragment(fragment, false);
    }

    /**
     * Replaces the container's fragment; with addToBackStack the replaced one comes back on
     * popBackStack.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseFragment) {
            ((BaseFragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** What the back key does for a fragment without a back hook: pop the back stack, or close. */
    void defaultBack() {
        super.onBackPressed();
    }
}
