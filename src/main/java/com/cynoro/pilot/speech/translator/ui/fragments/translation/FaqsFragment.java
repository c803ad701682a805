/*
 * When the view is created, articles are requested from a BundledHelpModel, which answers through
 * a callback. The callback keeps the ArticleItem entries, in order, in articles and hands their
 * names to a new RecyclerViewAdapter. A tap's position indexes articles directly, which works
 * because titles and articles are filled in the same loop. Results that arrive after the fragment
 * is removed are ignored.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendesk.service.ZendeskCallback;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.ui.components.adapters.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.guide.BundledHelpModel;
import zendesk.support.guide.HelpMvp$Model;

/**
 * The help center's articles, listed by title. A tap opens the article in FaqsAnswerFragment.
 */
public class FaqsFragment extends BaseFragment {

    @BindView(R.id.faqs_recycler_view)
    RecyclerView faqsRecyclerView;

    /**
     * Parallel to the adapter's titles: entry i is the article shown at row i.
     */
    private final List<ArticleItem> articles = new ArrayList<>();

    public static FaqsFragment newInstance() {
        return new FaqsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faqs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The layout manager is set before any adapter arrives, so the list shows as a vertical
        // list.
        faqsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HelpMvp$Model helpModel = new BundledHelpModel(requireContext());
        // The result mixes sections and their articles; only the articles are listed.
        helpModel.getArticles(null, null, null, new ZendeskCallback<List<HelpItem>>() {
            @Override
            public void onSuccess(List<HelpItem> items) {
                // The callback can come after the fragment has left the screen, and then nothing
                // is touched.
                if (!isAdded()) {
                    return;
                }
                // Cleared so that a second callback does not append to the old list and misalign
                // the rows.
                articles.clear();
                ArrayList<String> titles = new ArrayList<>();
                // For example, items [section A, article X, section B, article Y] give titles [X,
                // Y], and a tap at position 1 opens Y.
                for (HelpItem item : items) {
                    if (item instanceof ArticleItem) {
                        articles.add((ArticleItem) item);
                        titles.add(item.getName());
                    }
                }
                RecyclerViewAdapter adapter = new RecyclerViewAdapter(titles);
                adapter.setClickListener((itemView, position) -> {
                    // The position is a valid index because articles and titles are the same
                    // length.
                    ArticleItem article = articles.get(position);
                    navigateTo(FaqsAnswerFragment.newInstance(article.getName(), article.getBody()));
                });
                // Each load installs a new adapter in place of the previous one.
                faqsRecyclerView.setAdapter(adapter);
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackClick(View v) {
        // The toolbar arrow takes the same route as goBack.
        goBack();
    }

    /**
     * Back leaves the FAQ list for settings.
     */
    @Override
    public void goBack() {
        navigateTo(SettingsFragment.newFromHome());
    }
}
