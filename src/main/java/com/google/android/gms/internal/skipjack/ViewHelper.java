package com.google.android.gms.internal.skipjack;

import android.view.View;
import android.widget.TextView;

/** View helpers for the Android versions the app runs on (API 21 and up). */
final class ViewHelper {
    private static final Helper INSTANCE = new Helper();

    static Helper get() {
        return INSTANCE;
    }

    static final class Helper {
        /** The family used for thin text. */
        final String thinFontFamily() {
            return "sans-serif-thin";
        }

        /** Clips the children to the view's outline, so a rounded background rounds them too. */
        final void setClipToOutline(View view, boolean clip) {
            view.setClipToOutline(clip);
        }

        final void setLetterSpacing(TextView view, float em) {
            view.setLetterSpacing(em);
        }

        /** Moves the text down by {@code px}, centring it in the taller line height. */
        final void shiftTextDown(TextView view, int px) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + px,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
