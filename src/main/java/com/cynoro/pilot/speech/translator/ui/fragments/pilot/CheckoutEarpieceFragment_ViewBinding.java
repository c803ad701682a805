/*
 * Connects a CheckoutEarpieceFragment to its inflated layout: the constructor fills the WebView
 * field and routes toolbar back taps to toolbarBackClick, and unbind undoes both. Each binding
 * pairs one construction with at most one unbind.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynoro.pilot.speech.translator.R;

public class CheckoutEarpieceFragment_ViewBinding implements Unbinder {

    private CheckoutEarpieceFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to, since
     * the fragment has no field for it.
     */
    private View toolbarBackView;

    @UiThread
    public CheckoutEarpieceFragment_ViewBinding(final CheckoutEarpieceFragment target, View source) {
        this.target = target;

        target.checkoutWebView = Utils.findRequiredViewAsType(source, R.id.checkout_webView, "field 'checkoutWebView'", WebView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'toolbarBackClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutEarpieceFragment target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.checkoutWebView = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
