/*
 * Shows one FAQ question and its answer, both passed in as fragment arguments by newInstance and
 * read back in onViewCreated after the views are bound. The back button and goBack both open a new
 * FAQ list screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

public class PilotFaqsAnswerHelpTopicFragment extends BaseFragment {
    /**
     * Filled from the arguments in onViewCreated, and stays null when no arguments were set.
     */
    String questionText;
    String answerText;

    @BindView(R.id.question_text_view)
    TextView questionTextView;

    @BindView(R.id.answer_text_view)
    TextView answerTextView;

    /**
     * Stores both strings under the same keys that onViewCreated reads, so the two places must
     * stay in step.
     */
    public static PilotFaqsAnswerHelpTopicFragment newInstance(String question, String answer) {

        PilotFaqsAnswerHelpTopicFragment fragment = new PilotFaqsAnswerHelpTopicFragment();
        Bundle args = new Bundle();
        args.putString("question_text", question);
        args.putString("answer_text", answer);
        fragment.setArguments(args);
        return fragment;
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pilot_faqs_answer_help_topic, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because it assigns the two text views that are written to
        // below.
        ButterKnife.bind(this, view);

        if (getArguments() != null){
            questionText = getArguments().getString("question_text");
            answerText = getArguments().getString("answer_text");
        }

        // Both texts must be non-empty. If either is null or empty, neither view is set and both
        // keep what the layout holds.
        if (!TextUtils.isEmpty(questionText) && !TextUtils.isEmpty(answerText)){
            questionTextView.setText(questionText);
            answerTextView.setText(answerText);
        }
    }

    @OnClick public void toolbarBackClick(View v) {
        goBack();
    }

    /**
     * Navigates forward to a new FAQ list instance instead of returning to an earlier one.
     */
    @Override public void goBack() {
        navigateTo(PilotFaqsFragment.newInstance());
    }
}
