package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** The root view of one ad. */
public final class AdRootView extends RelativeLayout {
    /** The "why this ad" popup on show; the next touch on the ad removes it. */
    View whyThisAdView;
    private final SearchAd ad;

    AdRootView(Context context, SearchAd ad) {
        super(context);
        this.ad = ad;
    }

    /** The value of a field of the ad shown here, or null. */
    final String getField(String key) {
        return ad.get(key);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (whyThisAdView != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeView(whyThisAdView);
            whyThisAdView = null;
        }
        return false;
    }
}
