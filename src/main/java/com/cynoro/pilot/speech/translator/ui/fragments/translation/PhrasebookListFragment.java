/*
 * Shows the saved phrases for one target language, passed in as the selected_lang argument, from
 * the local Realm database newest first, and pages further entries in from the backend as the user
 * scrolls. Server pages are written into Realm asynchronously and the results change listener
 * redraws the list, so network callbacks only adjust spinner visibility. Swiping an item deletes
 * it locally, also removing its language entry when it was the last phrase, then deletes it on the
 * server; tapping play speaks the translated text through the shared StreamPlayer. Realm opens in
 * onViewCreated and closes, with playback stopped, in onDestroy.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cynoro.pilot.speech.translator.callback.EndlessScrollListener;
import com.cynoro.pilot.speech.translator.dto.Phrasebook;
import com.cynoro.pilot.speech.translator.dto.PhrasebookLanguage;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.dto.model.PhrasebooksResponse;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.adapters.PhrasebookListAdapter;
import com.cynoro.pilot.speech.translator.ui.components.views.SwipeToDeleteHelper;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.util.StreamPlayer;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhrasebookListFragment extends BaseFragment {
    @BindView(R.id.phrasebook_recycler_view)
    RecyclerView phrasebookRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.loading_bottom)
    AVLoadingIndicatorView loadingBottom;
    @BindView(R.id.toolbar_title_text_view)
    TextView toolbarTitle;
    private Realm realm;
    private PhrasebookListAdapter adapter;
    /**
     * Read from the selected_lang argument; it filters the query, sets the toolbar title and is
     * sent with each page request.
     */
    private String languageCode;
    /**
     * Shared StreamPlayer instance, stopped in onDestroy so speech started here does not outlive
     * the screen.
     */
    private StreamPlayer speaker;

    /**
     * The code travels in the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static PhrasebookListFragment newInstance(String languageCode) {
        PhrasebookListFragment phrasebookListFragment = new PhrasebookListFragment();
        Bundle args = new Bundle();
        args.putString("selected_lang", languageCode);
        phrasebookListFragment.setArguments(args);
        return phrasebookListFragment;
    }

    @OnClick(R.id.toolbar_back_image_button)
    public void toolbarBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        navigate(PhrasebookFragment.newInstance());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_phrasebook_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            languageCode = (String) getArguments().get("selected_lang");
        }

        realm = Realm.getDefaultInstance();
        speaker = StreamPlayer.getInstance();

        RealmQuery<Phrasebook> query = realm.where(Phrasebook.class)
                .equalTo("targetLang", languageCode);

        // Sorted by timestamp descending so the newest phrases come first.
        RealmResults<Phrasebook> results = query.findAll().sort("timestamp", Sort.DESCENDING);

        results.addChangeListener(updatedResults -> {
            adapter.notifyDataSetChanged();
            showList();
        });

        adapter = new PhrasebookListAdapter(results);
        phrasebookRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        phrasebookRecyclerView.setLayoutManager(layoutManager);
        // Seeded with the item count at this moment; when scrolling calls for more, it hands the
        // next page number to loadPage.
        phrasebookRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, adapter.getItemCount()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadPage(page);
            }
        });

        // Only the PLAY action is handled; every other type is ignored.
        adapter.setPlayTtsListener((view1, type, position) -> {
            switch (type) {
                case PLAY:
                    speakItem(position);
                    break;
                default:
                    // Do nothing
            }
        });

        // The helper is given the recycler view and reports the swiped position to deleteItem; no
        // reference to it is kept here.
        new SwipeToDeleteHelper(phrasebookRecyclerView, position -> deleteItem(position));

        toolbarTitle.setText(LanguageCatalog.getInstance().resolveLanguage(languageCode).getEnglishName());

        // Loads page 1 once the adapter exists; later pages come from the scroll listener.
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            loadPage(1);
        }
    }

    private void loadPage(int page) {
        User user = UserSession.getInstance().getUser();
        // Guests make no request, so the screen shows only local data and the spinners are left as
        // they are.
        if (!user.isGuest()) {
            showLoading();
            NetworkApiUtil.getJsonServices().getPhrasebookList(user.getToken(), languageCode, page)
                    .enqueue(new Callback<PhrasebooksResponse>() {
                        @Override
                        public void onResponse(Call<PhrasebooksResponse> call,
                                               Response<PhrasebooksResponse> response) {
                            NetworkApiUtil.getBackendApiResponses(PhrasebooksResponse.class, response, new BackendApiListener<PhrasebooksResponse>() {
                                @Override
                                public void onApiSuccess(PhrasebooksResponse response) {
                                    // Skipped when the fragment has been detached, since onDestroy
                                    // closes and nulls realm.
                                    if (isAdded()) {
                                        realm.executeTransactionAsync(
                                                transactionRealm -> transactionRealm.copyToRealmOrUpdate(
                                                        response.getResult().getPhrases()));
                                    }
                                }

                                @Override
                                public void onApiError(ApiErrorCode errorCode) {
                                    switch (errorCode) {
                                        case TOKEN_WAS_CHANGED:
                                        case INVALID_TOKEN:
                                            navigate(StartAppFragment.newInstance());
                                            break;
                                        default:
                                            Log.e("SpeechTranslatorAppLog", "PhrasebookListFragment Error! " + errorCode);
                                            break;
                                    }
                                }

                                @Override
                                public void onParsingError() {
                                    showErrorMessage(R.string.server_error_unknown);
                                }
                            });
                            // Runs before the async write commits; the change listener calls
                            // showList again once the new rows are in Realm.
                            showList();
                        }

                        @Override
                        public void onFailure(Call<PhrasebooksResponse> call, Throwable t) {
                            showList();
                            showErrorMessage(R.string.errors_common_network_connection_failed);
                            Log.e("SpeechTranslatorAppLog", "PhrasebookListFragment Error! ", t);
                        }
                    });
        }
    }

    private void showLoading() {
        // With items already shown the list stays and the bottom spinner marks the next page; with
        // none the list hides and the centre spinner shows. For example, 0 items give list GONE,
        // loading VISIBLE, loadingBottom GONE.
        phrasebookRecyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        loadingBottom.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showList() {
        phrasebookRecyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(View.GONE);
        loadingBottom.setVisibility(View.GONE);
    }

    private void deleteItem(int position) {
        if (adapter != null) {
            // Hash and language are read before any transaction, because the live results shift
            // once rows are deleted and the position would then point elsewhere.
            final String phraseHash = adapter.getItem(position).getPhraseHash();
            String targetLang = adapter.getItem(position).getTargetLang();
            // When this is the only phrase left, its language entry is removed too, so the
            // language list stops offering an empty phrasebook.
            if (adapter.getItemCount() == 1) {
                realm.executeTransactionAsync(
                        transactionRealm -> transactionRealm.where(PhrasebookLanguage.class)
                                .equalTo("langCode", targetLang)
                                .findAll()
                                .deleteAllFromRealm());
            }

            // Deletion matches on phraseHash, so every local row with that hash is removed, not
            // only the swiped one.
            realm.executeTransactionAsync(
                    transactionRealm -> transactionRealm.where(Phrasebook.class)
                            .equalTo("phraseHash", phraseHash)
                            .findAll()
                            .deleteAllFromRealm());

            // The server delete is sent after the local deletes are queued, so the item leaves the
            // list even when the request fails.
            deletePhrase(phraseHash);
        }
    }

    private void deletePhrase(String phraseHash) {
        User user = UserSession.getInstance().getUser();

        showLoading();
        NetworkApiUtil.getJsonServices().deletePhrasebook(user.getToken(), phraseHash)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(
                            Call<ApiResponse> call, Response<ApiResponse> response) {
                        NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                            @Override
                            public void onApiSuccess(ApiResponse response) {
                                // Success is also reported through showErrorMessage, here with a
                                // success string.
                                showErrorMessage(R.string.translation_phrasebook_delete_success);
                            }

                            @Override
                            public void onApiError(ApiErrorCode errorCode) {
                                switch (errorCode) {
                                    case TOKEN_WAS_CHANGED:
                                    case INVALID_TOKEN:
                                        navigate(StartAppFragment.newInstance());
                                        break;
                                    default:
                                        showErrorMessage(R.string.translation_phrasebook_delete_failure);
                                        Log.e("SpeechTranslatorAppLog", "PhrasebookListFragment Error! " + errorCode);
                                        break;
                                }
                            }

                            @Override
                            public void onParsingError() {
                                showErrorMessage(R.string.translation_phrasebook_delete_failure);
                            }
                        });
                        showList();

                        // An empty list means the last phrase was removed, so the screen returns
                        // to the language list.
                        if (adapter.getItemCount() <= 0) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        showList();
                        // The same return happens on network failure, because the local delete
                        // already went ahead.
                        if (adapter.getItemCount() <= 0) {
                            onBackPressed();
                        }

                        showErrorMessage(R.string.errors_common_network_connection_failed);
                        Log.e("SpeechTranslatorAppLog", "PhrasebookListFragment Error! ", t);
                    }
                });
    }

    private void speakItem(int position) {
        // Speaks only when the item exists and has non-empty translated text, using the phrase's
        // own target language.
        if (adapter != null && adapter.getItem(position) != null
                && !TextUtils.isEmpty(adapter.getItem(position).getTranslatedText())) {
            speaker.playTts(adapter.getItem(position).getTranslatedText(),
                    adapter.getItem(position).getTargetLang(), SourceType.phrase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech started from this screen, then closes realm; the pending network
        // callbacks check isAdded before writing.
        releaseSpeaker();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    private void releaseSpeaker() {
        if (speaker != null) {
            speaker.stop();
        }
    }
}
