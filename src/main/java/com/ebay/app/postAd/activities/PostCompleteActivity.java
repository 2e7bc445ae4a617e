/*
 * Builds its views in onCreate and hands the work to two presenters. PostConfirmationPresenter
 * writes the confirmation message once through showMessage or onNotPayable. PostResultPresenter
 * restores the ad from the args, shows the sponsored ad, and then follows the upload. While the
 * screen is started, it receives PostTransmissionEvents from the default EventBus and answers
 * through showProgress, showAd, onCancelled and showNetworkError, which switch the progress lines,
 * the ad title and the status line.
 */
package com.ebay.app.postAd.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.activities.AppActivity;
import com.ebay.app.common.models.ad.Ad;
import com.ebay.app.postAd.fragments.PostResultView;
import com.ebay.app.postAd.fragments.presenters.PostConfirmationPresenter;
import com.ebay.app.postAd.fragments.presenters.PostResultPresenter;
import com.ebay.app.postAd.transmission.PostTransmissionEvent;
import com.ebay.app.postAd.transmission.PostTransmissionResult;
import com.ebay.app.sponsoredAd.config.SponsoredAdConfig;
import com.ebay.app.userAccount.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen shown once an ad is posted: the confirmation message for the ad in its "args"
 * ("ad", "isNewAd", "isUserManagedAd", and optionally "userEmail"), then the state of the upload
 * as PostTransmissionEvents report it.
 */
public class PostCompleteActivity extends AppActivity
        implements PostConfirmationPresenter.PostConfirmationView, PostResultView {
    /**
     * Created in onCreate and used by onStart and onEvent, which the activity lifecycle only calls
     * after onCreate.
     */
    private PostResultPresenter resultPresenter;
    private TextView message;
    private TextView progressTitle;
    private TextView progressContent;
    private TextView adTitle;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_complete_activity);
        message = findViewById(R.id.post_complete_message);
        progressTitle = findViewById(R.id.post_progress_title);
        progressContent = findViewById(R.id.post_progress_content);
        adTitle = findViewById(R.id.post_complete_ad_title);
        status = findViewById(R.id.post_complete_status);

        // A user-managed ad needs no email confirmation, so it takes the presenter's edited path.
        Bundle args = getArguments();
        // A missing "isNewAd" counts as a new ad, a missing "isUserManagedAd" as false, and a
        // missing "userEmail" as "".
        new PostConfirmationPresenter(this, UserManager.getInstance()).showConfirmation(
                args.getParcelable("ad"), args.getBoolean("isNewAd", true),
                args.getBoolean("isUserManagedAd"), args.getString("userEmail", ""));

        // The args hold the same "ad" and "isNewAd" that a recreated screen gets again.
        resultPresenter = new PostResultPresenter(this, SponsoredAdConfig.get(), EventBus.getDefault());
        // State is restored before the sponsored ad is shown and before onStart checks the upload.
        resultPresenter.restoreState(args);
        resultPresenter.showSponsoredAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering comes before checkTransmission, so an event posted while that check runs
        // still reaches onEvent.
        EventBus.getDefault().register(this);
        resultPresenter.checkTransmission();
    }

    @Override
    protected void onStop() {
        // Unregistering in onStop, mirroring onStart, means events arrive only while the screen is
        // started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the presenter may touch views
     * even when a background thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostTransmissionEvent event) {
        resultPresenter.onPostTransmission(event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String text) {
        message.setText(text);
    }

    /** An edit that needs no payment is complete: the caller learns it from the result. */
    @Override
    public void onNotPayable() {
        // Only sets the result: the screen stays open until something finishes it.
        setResult(RESULT_OK);
    }

    @Override
    public void showAd(Ad ad) {
        progressTitle.setVisibility(View.GONE);
        progressContent.setVisibility(View.GONE);
        // A null ad clears the title, but the title view is still made visible.
        adTitle.setText(ad == null ? null : ad.getTitle());
        adTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelled() {
        showStatus(R.string.postCancelled);
    }

    @Override
    public void showNetworkError(PostTransmissionResult result) {
        showStatus(R.string.postNetworkError);
    }

    /**
     * Replaces both progress lines with a status text. Cancellation and network errors share this
     * method.
     */
    private void showStatus(int textRes) {
        progressTitle.setVisibility(View.GONE);
        progressContent.setVisibility(View.GONE);
        status.setText(textRes);
        status.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(String title, String content) {
        // Shows the progress lines again but leaves the ad title and status line as they are.
        progressTitle.setText(title);
        progressContent.setText(content);
        progressTitle.setVisibility(View.VISIBLE);
        progressContent.setVisibility(View.VISIBLE);
    }
}
