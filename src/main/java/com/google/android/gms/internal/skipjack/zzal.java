package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.widget.ImageView;

public final class zzal extends zzbi {
    @Override
    public final zzbf a(Context context, zzaz attributes) {
        return new zzar(context);
    }

    @Override
    protected final void a(
            Context context, zzbf view, zzaz attributes) {
        zzar imageView = (zzar) view;
        super.a(context, imageView, attributes);
        // This runs after the base setup, so this scale type is the one kept.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
