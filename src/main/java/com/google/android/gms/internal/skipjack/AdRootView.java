package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/** The root view of one ad. */
public final class AdRootView extends RelativeLayout {
    /** The "why this ad" popup on show; the next touch on the ad removes it. */
    View a;
    private final SearchAd b;

    AdRootView(Context context, SearchAd ad) {
        super(context);
        b = ad;
    }

    /** The value of a field of the ad shown here, or null. */
    final String a(String key) {
        return b.a(key);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (a != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeView(a);
            a = null;
        }
        return false;
    }
}
