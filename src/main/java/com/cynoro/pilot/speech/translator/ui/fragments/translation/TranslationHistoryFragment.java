/*
 * Shows the user's translation history from a local Realm database that is filled page by page
 * from the backend. onViewCreated opens Realm, builds a newest-first live query, hands it to the
 * list adapter and loads page 1; later pages load as the list scrolls. Each server page is written
 * into Realm asynchronously, and the query's change listener then refreshes the adapter and the
 * empty-state views, so network results reach the list only through Realm. Row menu actions either
 * speak a translation or save it to the server-side phrasebook. onDestroy stops playback and
 * closes Realm.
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
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.callback.EndlessScrollListener;
import com.cynoro.pilot.speech.translator.dto.History;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.EmptyResponse;
import com.cynoro.pilot.speech.translator.dto.model.HistoryResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.adapters.TranslationHistoryAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.util.StreamPlayer;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranslationHistoryFragment extends BaseFragment {

    /**
     * These five views are filled in by ButterKnife.bind in onViewCreated and are null before that
     * call.
     */
    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.loadingBottom)
    AVLoadingIndicatorView loadingBottom;
    @BindView(R.id.emptyDescTextView)
    TextView emptyDescTextView;
    @BindView(R.id.emptyDescEndTextView)
    TextView emptyDescEndTextView;

    /**
     * Opened in onViewCreated and closed in onDestroy; the async history writes go through this
     * instance.
     */
    private Realm realm;
    private StreamPlayer ttsManager;
    private TranslationHistoryAdapter historyAdapter;

    @Override
    public void openPhrasebook() {
        navigateTo(PhrasebookFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_translation_history, container, false);
    }

    /**
     * The Realm obtained by getDefaultInstance has to be closed; nulling it afterwards keeps a
     * repeated onDestroy from closing it twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTts();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Realm, the player and the adapter are created before loadFirstPage, because the network
        // callbacks and the visibility helpers read all three.
        realm = Realm.getDefaultInstance();
        ttsManager = StreamPlayer.getInstance();
        // Live results sorted by timestamp, newest first, so entries written later from any page
        // land in date order without sorting in the adapter.
        RealmResults<History> historyResults = realm.where(History.class).findAll().sort("timestamp", Sort.DESCENDING);
        // The listener reads historyAdapter, which is assigned a few lines below; that works
        // because Realm calls it later, on a data change, not during registration.
        historyResults.addChangeListener(results -> {
            historyAdapter.notifyDataSetChanged();
            updateEmptyState();
        });
        historyAdapter = new TranslationHistoryAdapter(historyResults);
        historyRecyclerView.setAdapter(historyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyRecyclerView.setLayoutManager(layoutManager);
        // Page numbers come from the scroll listener; each call to onLoadMore fetches that page
        // and writes it into Realm like the first one.
        historyRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, historyAdapter.getItemCount()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadPage(page);
            }
        });

        // Only PLAY and BOOKMARK are handled; any other menu type does nothing.
        historyAdapter.setMenuListener(((view1, menuItemType, position) -> {
            switch (menuItemType) {
                case PLAY:
                    playItem(position);
                    break;
                case BOOKMARK:
                    bookmarkItem(position);
                    break;
            }
        }));

        loadFirstPage();
    }

    /**
     * Does nothing if the row is missing or its translated text is null or empty; otherwise speaks
     * the translation in the row's target language.
     */
    private void playItem(int position) {
        if (historyAdapter != null && historyAdapter.getItem(position) != null) {
            if (!TextUtils.isEmpty(historyAdapter.getItem(position).getTranslatedText())) {
                ttsManager.playTts(historyAdapter.getItem(position).getTranslatedText(),
                        historyAdapter.getItem(position).getTargetLang(), SourceType.phrase);
            }
        }
    }

    /**
     * Sends source and translated text with both language codes to the phrasebook endpoint using
     * the current session token; results only show a message or change screens.
     */
    private void bookmarkItem(int position) {
        if (historyAdapter != null && historyAdapter.getItem(position) != null) {
            History item = historyAdapter.getItem(position);
            User user = UserSession.getInstance().getUser();
            NetworkApiUtil.getJsonServices().savePhrasebook(user.getToken(),
                    item.getSourceText(), item.getTranslatedText(),
                    item.getSourceLang(), item.getTargetLang())
                    .enqueue(new Callback<EmptyResponse>() {
                        @Override
                        public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                            NetworkApiUtil.getBackendApiResponses(EmptyResponse.class, response, new
                                    BackendApiListener<EmptyResponse>() {
                                        @Override
                                        public void onApiSuccess(EmptyResponse data) {
                                            showMessage(R.string.phrase_saved_to_phrasebook);
                                        }

                                        @Override
                                        public void onApiError(ApiErrorCode backendApiErrorCode) {
                                            // An invalid or changed token sends the user back to
                                            // the start screen; every other error code shows the
                                            // save-error message and is logged.
                                            switch (backendApiErrorCode) {
                                                case INVALID_TOKEN:
                                                case TOKEN_WAS_CHANGED:
                                                    navigateTo(StartAppFragment.newInstance());
                                                    break;
                                                default:
                                                    showMessage(R.string.phrase_save_error);
                                                    Log.e("SpeechTranslatorAppLog", "TranslationHistoryFragment Error! " +
                                                            backendApiErrorCode);
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onParsingError() {
                                            showMessage(R.string.phrase_save_error);
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(Call<EmptyResponse> call, Throwable t) {
                            // A transport failure shows the load-error string, not the save-error
                            // string used for API errors.
                            showMessage(R.string.phrase_load_error);
                            Log.e("SpeechTranslatorAppLog", "TranslationHistoryFragment Error! ", t);
                        }
                    });
        }
    }

    private void loadFirstPage() {
        loadPage(1);
    }

    /**
     * Shows the right spinner first, then requests the page; both success and failure end by
     * calling updateEmptyState, which hides the spinners.
     */
    private void loadPage(int page) {
        updateLoadingState();
        User user = UserSession.getInstance().getUser();
        NetworkApiUtil.getJsonServices().getHistoryList(user.getToken(), page)
                .enqueue(new Callback<HistoryResponse>() {
                    @Override
                    public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                        NetworkApiUtil.getBackendApiResponses(HistoryResponse.class, response, new
                                BackendApiListener<HistoryResponse>() {
                                    @Override
                                    public void onApiSuccess(HistoryResponse data) {
                                        // Skips the write when the fragment is no longer attached,
                                        // since Realm is closed and nulled in onDestroy.
                                        if (isAdded()) {
                                            // The write runs on a background thread; the list
                                            // updates only when the live query's change listener
                                            // fires after the commit.
                                            realm.executeTransactionAsync(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    // Upserts by primary key, so reloading a page
                                                    // updates existing rows instead of adding
                                                    // duplicates.
                                                    realm.copyToRealmOrUpdate(data.getResult().getHistory());
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onApiError(ApiErrorCode backendApiErrorCode) {
                                        switch (backendApiErrorCode) {
                                            case INVALID_TOKEN:
                                            case TOKEN_WAS_CHANGED:
                                                navigateTo(StartAppFragment.newInstance());
                                                break;
                                            default:
                                                Log.e("SpeechTranslatorAppLog", "TranslationHistoryFragment Error! " +
                                                        backendApiErrorCode);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onParsingError() {
                                        showMessage(R.string.phrase_load_error);
                                    }
                                });

                        // Runs before the async write commits, so the item count here can still be
                        // the old one; the change listener runs updateEmptyState again once data
                        // lands.
                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(Call<HistoryResponse> call, Throwable t) {
                        updateEmptyState();
                        showMessage(R.string.phrase_load_error);
                        Log.e("SpeechTranslatorAppLog", "TranslationHistoryFragment Error! ", t);
                    }
                });
    }

    /**
     * Example: with 0 items both empty texts show and the list hides; with 3 items the list shows
     * and both texts hide. Both spinners always end hidden.
     */
    private void updateEmptyState() {
        emptyDescTextView.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        emptyDescEndTextView.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        historyRecyclerView.setVisibility(historyAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
        loading.setVisibility(View.GONE);
        loadingBottom.setVisibility(View.GONE);
    }

    /**
     * With no items yet, the full-screen spinner shows and the list and bottom spinner hide; with
     * items, the list stays visible and only the bottom spinner shows.
     */
    private void updateLoadingState() {
        historyRecyclerView.setVisibility(historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        loadingBottom.setVisibility(historyAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void stopTts() {
        if (ttsManager != null) {
            ttsManager.stop();
        }
    }

    /**
     * The back button opens the phrasebook screen rather than popping the back stack.
     */
    @OnClick(R.id.toolbarBack)
    public void toolbarBackClick(View v) {
        openPhrasebook();
    }

    @OnClick(R.id.emptyDescEndTextView)
    public void emptyDescEndTextViewClick(View v) {
        navigateTo(MainFragment.newDefaultInstance());
    }

    public static TranslationHistoryFragment newInstance() {
        return new TranslationHistoryFragment();
    }
}
