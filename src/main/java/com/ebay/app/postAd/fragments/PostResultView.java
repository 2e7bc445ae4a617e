package com.ebay.app.postAd.fragments;

import android.content.Context;
import android.content.Intent;

import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.postAd.transmission.PostTransmissionResult;

/**
 * The screen that shows the outcome of posting an ad, driven by PostResultPresenter.
 */
public interface PostResultView {
    Context getContext();

    void startActivity(Intent intent);

    void finish();

    void showAd(Ad ad);

    void onCancelled();

    void showNetworkError(PostTransmissionResult result);

    void showProgress(String title, String content);
}
