package com.ebay.app.featurePurchase.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ebay.app.common.fragments.BaseFragment;

/**
 * Shows the purchase page at the url given under "WebViewFragment.url", for flows that pay on the web.
 */
public class PurchaseWebViewFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl(getArguments().getString("WebViewFragment.url"));
        return webView;
    }
}
