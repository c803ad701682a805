/*
 * Phone functions answer screen whose content is fixed in its layout. After inflation, binding
 * attaches the toolbar back handler; both that handler and goBack open a new FAQ list.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

public class PilotFaqsAnswerPhoneFunctionsFragment extends BaseFragment {

    public static PilotFaqsAnswerPhoneFunctionsFragment newInstance() {
        return new PilotFaqsAnswerPhoneFunctionsFragment();
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pilot_faqs_answer_phone_functions, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the only setup step, and it is what makes the back button respond.
        ButterKnife.bind(this, view);
    }

    @OnClick public void toolbarBackClick(View v) {
        goBack();
    }

    /**
     * Creates a new list screen each time instead of returning to an earlier instance.
     */
    @Override public void goBack() {
        navigateTo(PilotFaqsFragment.newInstance());
    }
}
