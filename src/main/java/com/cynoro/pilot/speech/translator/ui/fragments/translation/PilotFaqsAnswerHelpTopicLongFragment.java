/*
 * Static answer screen whose text lives entirely in its layout. It binds its views and sends the
 * toolbar back tap, through goBack, to a new FAQ list.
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

public class PilotFaqsAnswerHelpTopicLongFragment extends BaseFragment {

    /**
     * Takes no arguments, unlike the short help-topic screen, because the content is fixed in the
     * layout.
     */
    public static PilotFaqsAnswerHelpTopicLongFragment newInstance() {
        return new PilotFaqsAnswerHelpTopicLongFragment();
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pilot_faqs_answer_help_topic_long, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed even though no fields are bound, because binding is what attaches the back
        // button's click handler.
        ButterKnife.bind(this, view);
    }

    @OnClick public void toolbarBackClick(View v) {
        goBack();
    }

    @Override public void goBack() {
        navigateTo(PilotFaqsFragment.newInstance());
    }
}
