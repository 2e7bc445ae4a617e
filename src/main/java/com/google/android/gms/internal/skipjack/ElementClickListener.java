package com.google.android.gms.internal.skipjack;

import android.view.View;

/** The click listener ClickBehavior sets: runs the element's click action with the clicked view. */
final class ElementClickListener implements View.OnClickListener {
    private final ClickData a;
    private final ElementView c;

    ElementClickListener(ClickBehavior owner, ClickData data, ElementView view) {
        this.a = data;
        this.c = view;
    }

    @Override
    public void onClick(View v) {
        a.b().a(c.a(), a.a(), a);
    }
}
