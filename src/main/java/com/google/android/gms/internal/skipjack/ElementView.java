package com.google.android.gms.internal.skipjack;

import android.view.View;

/** A built element of an ad template. */
interface ElementView {
    /** Shows the ad's value: text, image URL or rating; a container ignores it. */
    void setContent(String content);

    View getView();
}
