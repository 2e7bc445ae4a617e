package com.google.android.gms.internal.skipjack;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/** Overflow mode DROP: after layout, a text that does not fit is hidden instead of cut. */
final class DropOverflowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView a;
    private final ElementAttributes b;

    DropOverflowListener(TextElementView owner, TextView textView, ElementAttributes attributes) {
        this.a = textView;
        this.b = attributes;
    }

    @Override
    public void onGlobalLayout() {
        a.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = a.getLayout();
        if (layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        int maxLines = b.a(-1);
        if ((maxLines != -1 && lines > maxLines)
                || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)) {
            a.setVisibility(View.GONE);
        }
    }
}
