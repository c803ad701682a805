/*
 * Shows a fixed product web page in a WebView. It replaces back handling, so both the toolbar back
 * button and onBackPressed open MainFragment with argument 1.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

public class PilotLearnMoreFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView checkoutWebView;

    /**
     * The client keeps link navigation inside this WebView rather than handing it to another app.
     */
    private void loadPage(String url) {
        checkoutWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // Settings are applied before loadUrl so the first page already loads with JavaScript, DOM
        // storage and no cache.
        checkoutWebView.getSettings().setJavaScriptEnabled(true);
        checkoutWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        checkoutWebView.getSettings().setDomStorageEnabled(true);
        checkoutWebView.loadUrl(url);
    }


    @OnClick
    public void toolbarBackClick(View view) {
        onBackPressed();
    }

    /**
     * Back always leads to MainFragment.newInstance(1), whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        openFragment(MainFragment.newInstance(1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492979, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        loadPage("https://www.company.example/products/");
    }
}
