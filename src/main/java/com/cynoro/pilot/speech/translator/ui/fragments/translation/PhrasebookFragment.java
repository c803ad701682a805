/*
 * Lists the languages that have phrasebook entries, reading them from the local Realm database
 * sorted by language code and refreshing that data from the backend for signed-in users. Server
 * results are written into Realm asynchronously, and the Realm change listener then refreshes the
 * adapter and the empty-or-list visibility, so the network path never updates the adapter
 * directly. Loading starts once the view is set up and again whenever the fragment becomes visible
 * to the user. Tapping a language opens its phrase list, and invalid or changed tokens send the
 * user back to the start screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.PhrasebookLanguage;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.TargetLanguagesResponse;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.adapters.PhrasebookLangsRecyclerViewAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhrasebookFragment extends BaseFragment {
    @BindView(R.id.empty_desc_text_view)
    TextView emptyDescTextView;
    @BindView(R.id.empty_desc_end_text_view)
    TextView emptyDescEndTextView;
    @BindView(R.id.translation_history_text_view)
    TextView translationHistoryTextView;
    @BindView(R.id.phrasebook_recycler_view)
    RecyclerView phrasebookRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.loading_bottom)
    AVLoadingIndicatorView loadingBottom;
    /**
     * Opened in onViewCreated and closed in onDestroy; the live results and the async writes
     * depend on it staying open in between.
     */
    private Realm realm;
    /**
     * Stays null until onViewCreated, which is how reFetchIfCanBeLoaded tells whether the view is
     * ready.
     */
    private PhrasebookLangsRecyclerViewAdapter adapter;

    public static PhrasebookFragment newInstance() {
        return new PhrasebookFragment();
    }

    @OnClick(R.id.toolbar_back_image_button)
    public void toolbarBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.empty_desc_end_text_view)
    public void emptyDescEndTextViewClick(View view) {
        navigate(MainFragment.newDefaultInstance());
    }

    @OnClick(R.id.translation_history_text_view)
    public void translationHistoryTextViewClick(View view) {
        navigate(TranslationHistoryFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        navigate(MainFragment.newInstance(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phrasebook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        realm = Realm.getDefaultInstance();

        RealmQuery<PhrasebookLanguage> query = realm.where(PhrasebookLanguage.class);

        // Sorted by langCode ascending, so the list is ordered by code whatever order the server
        // returns.
        RealmResults<PhrasebookLanguage> results = query.findAll().sort("langCode", Sort.ASCENDING);

        // Fires after each committed change, including the async writes made in loadLanguages; it
        // can use adapter because it only runs after the assignment below.
        results.addChangeListener(updatedResults -> {
            adapter.notifyDataSetChanged();
            updateViews();
        });

        adapter = new PhrasebookLangsRecyclerViewAdapter(results);
        phrasebookRecyclerView.setAdapter(adapter);
        phrasebookRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The position is looked up in the live results at click time, so the tapped row's current
        // language code is passed on.
        adapter.setClickListener((view1, position) -> navigate(PhrasebookListFragment.newInstance(adapter.getItem(position).getLangCode())));
        reFetchIfCanBeLoaded();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; reFetchIfCanBeLoaded then does nothing
        // because adapter is still null.
        if (isVisibleToUser) {
            reFetchIfCanBeLoaded();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Holds off loading until onViewCreated has bound the views and created the adapter, since
     * loadLanguages and its view helpers dereference both.
     */
    private void reFetchIfCanBeLoaded() {
        if (adapter != null) {
            loadLanguages();
        }
    }

    private void updateViews() {
        // With zero items the two empty-description texts show and the list hides; with one or
        // more the reverse. Both spinners are always hidden here.
        emptyDescTextView.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        emptyDescEndTextView.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        phrasebookRecyclerView.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
        loading.setVisibility(View.GONE);
        loadingBottom.setVisibility(View.GONE);
    }

    private void showLoading() {
        emptyDescTextView.setVisibility(View.GONE);
        emptyDescEndTextView.setVisibility(View.GONE);
        // With items already present the list stays visible and only the bottom spinner shows;
        // with none the list hides and the centre spinner shows instead. For example, 3 cached
        // languages give list VISIBLE, loading GONE, loadingBottom VISIBLE.
        phrasebookRecyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        loadingBottom.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadLanguages() {
        User user = UserSession.getInstance().getUser();
        // Guests send no request; the screen just reflects the languages already stored locally.
        if (user.isGuest()) {
            updateViews();
        } else {
            showLoading();
            NetworkApiUtil.getJsonServices().getPhrasebookLangList(user.getToken())
                    .enqueue(new Callback<TargetLanguagesResponse>() {
                        @Override
                        public void onResponse(Call<TargetLanguagesResponse> call,
                                               Response<TargetLanguagesResponse> response) {
                            NetworkApiUtil.getBackendApiResponses(TargetLanguagesResponse.class, response, new BackendApiListener<TargetLanguagesResponse>() {
                                @Override
                                public void onApiSuccess(TargetLanguagesResponse response) {
                                    // Skipped once the fragment is no longer added, since
                                    // onDestroy closes and nulls realm.
                                    if (isAdded()) {
                                        realm.executeTransactionAsync(
                                                transactionRealm -> transactionRealm.copyToRealmOrUpdate(
                                                        toPhrasebookLanguages(response.getResult()
                                                                .getTargetLanguages())));
                                    }
                                }

                                @Override
                                public void onApiError(ApiErrorCode errorCode) {
                                    switch (errorCode) {
                                        // Both token errors return to the start screen; any other
                                        // code is only logged and the list stays as it is.
                                        case TOKEN_WAS_CHANGED:
                                        case INVALID_TOKEN:
                                            navigate(StartAppFragment.newInstance());
                                            break;
                                        default:
                                            Log.e("SpeechTranslatorAppLog", "PhrasebookFragment Error! " + errorCode);
                                            break;
                                    }
                                }

                                @Override
                                public void onParsingError() {
                                    showErrorMessage(R.string.server_error_unknown);
                                }
                            });
                            // Runs right after the response is dispatched, before the async write
                            // commits, so it shows the current local data; the change listener
                            // redraws again once the write lands.
                            updateViews();
                        }

                        @Override
                        public void onFailure(Call<TargetLanguagesResponse> call, Throwable t) {
                            // Visibility is restored first so the spinners stop even though no
                            // data arrived.
                            updateViews();
                            showErrorMessage(R.string.errors_common_network_connection_failed);
                            Log.e("SpeechTranslatorAppLog", "PhrasebookFragment Error! ", t);
                        }
                    });
        }
    }

    /**
     * Returns an empty list for a null or empty input, so the transaction then writes nothing.
     * Each code becomes one PhrasebookLanguage paired with its English name from LanguageCatalog,
     * in the same order; two codes in give two objects out.
     */
    private ArrayList<PhrasebookLanguage> toPhrasebookLanguages(ArrayList<String> targetLanguages) {
        ArrayList<PhrasebookLanguage> result = new ArrayList<>();

        if (targetLanguages != null && targetLanguages.size() > 0) {
            for (String targetLanguage : targetLanguages) {
                result.add(new PhrasebookLanguage(targetLanguage,
                        LanguageCatalog.getInstance()
                                .resolveLanguage(targetLanguage).getEnglishName()));
            }
        }
        return result;
    }
}
