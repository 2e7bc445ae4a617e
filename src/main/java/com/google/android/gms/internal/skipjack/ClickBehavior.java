/*
 * Makes an element clickable with a listener that runs the action stored in its ClickData.
 */
package com.google.android.gms.internal.skipjack;

public final class ClickBehavior implements ElementBehavior {
    @Override
    public final void attach(final ElementView view, final ClickData data) {
        view.getView().setOnClickListener(new ElementClickListener(this, data, view));
    }
}
