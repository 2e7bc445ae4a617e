/*
 * After the next layout pass, hides a TextView whose text does not fit, meaning it has more lines
 * than the element's max lines or an ellipsis on its last line.
 */
package com.google.android.gms.internal.skipjack;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/** Overflow mode DROP: after layout, a text that does not fit is hidden instead of cut. */
final class DropOverflowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView textView;
    private final ElementAttributes attributes;

    DropOverflowListener(TextElementView owner, TextView textView, ElementAttributes attributes) {
        this.textView = textView;
        this.attributes = attributes;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the check runs only on the first layout pass after
        // it is registered.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = textView.getLayout();
        // With no layout there is nothing to measure, and the listener is already removed, so this
        // text is never checked again.
        if (layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        int maxLines = attributes.getMaxLines(-1);
        if ((maxLines != -1 && lines > maxLines)
                || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)) {
            textView.setVisibility(View.GONE);
        }
    }
}
