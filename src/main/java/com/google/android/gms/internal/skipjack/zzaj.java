package com.google.android.gms.internal.skipjack;

public final class zzaj implements zzbb {
    @Override
    public final void a(final zzbf view, final zzbe data) {
        // The click handler keeps both the data and the view for use when clicked.
        view.a().setOnClickListener(new b(this, data, view));
    }
}
