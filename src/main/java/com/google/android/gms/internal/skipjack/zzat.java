package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class zzat extends LinearLayout implements zzbf {
    public zzat(Context context) {
        super(context);
    }

    @Override
    public final void a(String content) {
        // Nothing to load for a container.
    }

    @Override
    public final View a() {
        return this;
    }
}
