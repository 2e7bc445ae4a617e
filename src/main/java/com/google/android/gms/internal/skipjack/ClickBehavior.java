package com.google.android.gms.internal.skipjack;

public final class ClickBehavior implements ElementBehavior {
    @Override
    public final void a(final ElementView view, final ClickData data) {
        // The click handler keeps both the data and the view for use when clicked.
        view.a().setOnClickListener(new ElementClickListener(this, data, view));
    }
}
