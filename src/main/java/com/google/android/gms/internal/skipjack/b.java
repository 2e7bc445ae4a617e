package com.google.android.gms.internal.skipjack;

import android.view.View;

/** The click listener zzaj sets: runs the element's click action with the clicked view. */
final class b implements View.OnClickListener {
    private final zzbe a;
    private final zzbf c;

    b(zzaj owner, zzbe data, zzbf view) {
        this.a = data;
        this.c = view;
    }

    @Override
    public void onClick(View v) {
        a.b().a(c.a(), a.a(), a);
    }
}
