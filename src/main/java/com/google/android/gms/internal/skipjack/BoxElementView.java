/*
 * A LinearLayout used as the view of box elements; it returns itself, so child element views can
 * be added to it, and it takes no content.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class BoxElementView extends LinearLayout implements ElementView {
    public BoxElementView(Context context) {
        super(context);
    }

    @Override
    public final void setContent(String content) {
        // Nothing to load for a container.
    }

    @Override
    public final View getView() {
        return this;
    }
}
