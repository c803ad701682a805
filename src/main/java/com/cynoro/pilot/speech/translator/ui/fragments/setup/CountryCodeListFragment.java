/*
 * Lists phone country codes with a search box and stores the tapped code on the session's
 * temporary user. In setupViews, PhoneCountryCodes supplies the list to a CountryCodeAdapter. The
 * SearchView passes every query change and submit into the adapter's filter. A row tap resolves
 * the item, saves it through UserSession and pops back shortly afterwards. The fragment acts as
 * its own query listener and its own search-view click listener.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.PhoneCountryCodes;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.components.adapters.CountryCodeAdapter;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class CountryCodeListFragment extends BaseFragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    @BindView(R.id.languages_rv)
    RecyclerView languagesRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.search_view)
    SearchView searchView;

    /**
     * Created in setupViews; the query callbacks and onCountrySelected rely on it, so they only
     * work after the view has been created.
     */
    private CountryCodeAdapter adapter;

    /**
     * Reads the temporary user fresh from the session, sets the code and saves it back before
     * leaving, so the screen that reappears sees the new value when it reads the session.
     */
    private void onCountrySelected(int position) {
        AppUtils.hideKeyboard(searchView);

        User tempUser = UserSession.getInstance().getTempUser();

        // The tapped position is resolved through the adapter, the same object the search filter
        // acts on, not through the original country list.
        tempUser.setPhoneCountryCode(adapter.getItem(position).getCode());
        UserSession.getInstance().saveTempUser(tempUser);

        // The pop is posted to the main thread 100 ms later instead of running inside the row
        // click callback.
        AppUtils.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                navigateBack();
            }
        }, 100L);
    }

    public static CountryCodeListFragment newInstance() {
        return new CountryCodeListFragment();
    }

    @Override
    public void navigateBack() {
        popBackStack();
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBackClick() {
        navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_country_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViews();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        // Returning true marks the query as handled, so SearchView skips its default submit
        // action; submit and typing both just refilter.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }

    private void setupViews() {
        adapter = new CountryCodeAdapter(PhoneCountryCodes.getInstance().getCountryCodes());
        languagesRecyclerView.setAdapter(adapter);
        languagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener((view, position) -> onCountrySelected(position));

        // The text field inside SearchView is reached through appcompat's search_src_text id so
        // its text and hint colours can be changed.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FFFFFF));
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.color_6F767F));

        toolbarTitle.setText(R.string.select_country_code);
        searchView.setOnQueryTextListener(this);
        // With this listener, a tap anywhere on the collapsed search view runs onClick below,
        // which expands it.
        searchView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        searchView.setIconified(false);
    }
}
