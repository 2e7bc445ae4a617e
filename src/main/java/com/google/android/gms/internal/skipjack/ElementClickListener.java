package com.google.android.gms.internal.skipjack;

import android.view.View;

/** The click listener ClickBehavior sets: runs the element's click action with the clicked view. */
final class ElementClickListener implements View.OnClickListener {
    private final ClickData data;
    private final ElementView view;

    ElementClickListener(ClickBehavior owner, ClickData data, ElementView view) {
        this.data = data;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        data.getAction().onClick(view.getView(), data.getUrl(), data);
    }
}
