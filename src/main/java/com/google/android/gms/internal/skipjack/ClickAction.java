package com.google.android.gms.internal.skipjack;

import android.view.View;

/** What a click on an ad element does. */
interface ClickAction {
    void onClick(View container, String url, ClickData data);
}
