/*
 * Lists FAQ questions from a string array in a RecyclerView, lets the search box filter them, and
 * opens an answer screen for the tapped question. Questions and answers come from two resource
 * arrays read on each onViewCreated. A tap is mapped to its question's index in the full list by
 * the row's displayed text, because filtering changes adapter positions. Back goes to the settings
 * screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.ui.components.adapters.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The searchable FAQ list. Each question maps to a fixed answer screen.
 */
public class PilotFaqsFragment extends BaseFragment {

    @BindView(R.id.support_recycler_view) RecyclerView supportRecyclerView;

    /**
     * Created in onViewCreated. The search handler calls filter on it, so it must exist before any
     * text change reaches that handler.
     */
    private RecyclerViewAdapter adapter;


    public static PilotFaqsFragment newInstance() {
        return new PilotFaqsFragment();
    }

    @Override public void goBack() {
        navigateTo(SettingsFragment.newFromHome());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_pilot_faqs, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // The question order decides which screen each row opens. Indexes 0, 1 and 5 open fixed
        // screens, and indexes 2 to 4 open the help-topic screen.
        ArrayList<String> data = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.support_items)));
        // Holds only the answers for questions 2 to 4, so the answer index is the question index
        // minus 2.
        ArrayList<String> answers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.answers_items)));

        adapter = new RecyclerViewAdapter(data);
        supportRecyclerView.setAdapter(adapter);
        supportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setClickListener((view1, position) -> {
            // The tapped row's place in the unfiltered list, which a search may have shortened.
            position = data.indexOf(((TextView) view1.findViewById(R.id.text)).getText().toString());
            // indexOf returns -1 when the row's text is not in the list, and the first match when
            // a question appears twice. Neither -1 nor any index above 5 matches a case, so such a
            // tap does nothing.
            switch (position){
                case 0:
                    navigateTo(PilotFaqsAnswerMusicFragment.newInstance());
                    break;
                case 1:
                    navigateTo(PilotFaqsAnswerPhoneFunctionsFragment.newInstance());
                    break;
                case 2:
                    // Example: tapping the question at index 2 passes its text with
                    // answers.get(0); index 4 would pass answers.get(2).
                    navigateTo(PilotFaqsAnswerHelpTopicFragment.newInstance(data.get(position), answers.get(0)));
                    break;
                case 3:
                    navigateTo(PilotFaqsAnswerHelpTopicFragment.newInstance(data.get(position), answers.get(1)));
                    break;
                case 4:
                    navigateTo(PilotFaqsAnswerHelpTopicFragment.newInstance(data.get(position), answers.get(2)));
                    break;
                case 5:
                    navigateTo(PilotFaqsAnswerHelpTopicLongFragment.newInstance());
                    break;
            }
        });
    }

    @OnClick public void toolbarBackClick(View v) {
        goBack();
    }

    @OnTextChanged void searchEditTextChanged(CharSequence s) {
        // Runs on every keystroke with the whole current text, not just the changed part.
        adapter.filter(s.toString());
    }
}
