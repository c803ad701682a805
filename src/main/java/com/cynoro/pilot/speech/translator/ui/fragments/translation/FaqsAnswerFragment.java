/*
 * newInstance stores an article's title and body under "article_title" and "article_body". After
 * binding, onViewCreated copies them into the two text views. Back, from the toolbar arrow or from
 * goBack, opens a fresh FaqsFragment, which loads its list again.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

/**
 * One help center article, opened from FaqsFragment: its title and text arrive in the arguments.
 */
public class FaqsAnswerFragment extends BaseFragment {

    @BindView(R.id.faqs_answer_title_text_view)
    TextView titleTextView;
    @BindView(R.id.faqs_answer_body_text_view)
    TextView bodyTextView;

    /**
     * These keys must match the ones read in onViewCreated.
     */
    public static FaqsAnswerFragment newInstance(String title, String body) {
        FaqsAnswerFragment fragment = new FaqsAnswerFragment();
        Bundle args = new Bundle();
        args.putString("article_title", title);
        args.putString("article_body", body);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faqs_answer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before setText, because the fields are null until then.
        ButterKnife.bind(this, view);

        // With no arguments, the views keep whatever text the layout gives them.
        if (getArguments() != null) {
            titleTextView.setText(getArguments().getString("article_title"));
            bodyTextView.setText(getArguments().getString("article_body"));
        }
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackClick(View v) {
        // The toolbar arrow takes the same route as goBack.
        goBack();
    }

    /**
     * Back returns to the article list.
     */
    @Override
    public void goBack() {
        // A new list fragment is created rather than a previous one restored.
        navigateTo(FaqsFragment.newInstance());
    }
}
