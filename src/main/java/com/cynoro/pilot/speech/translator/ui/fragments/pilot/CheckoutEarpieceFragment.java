/*
 * Fragment that owns a checkout WebView and a toolbar back handler;
 * CheckoutEarpieceFragment_ViewBinding looks both up in the inflated layout and connects them.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;

public class CheckoutEarpieceFragment extends BaseFragment {

    @BindView(R.id.checkout_webView)
    WebView checkoutWebView;

    @OnClick
    public void toolbarBackClick(View view) {
        throw null;
    }
}
