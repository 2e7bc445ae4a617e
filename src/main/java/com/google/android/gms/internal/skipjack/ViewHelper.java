package com.google.android.gms.internal.skipjack;

import android.view.View;
import android.widget.TextView;

/** View helpers for the Android versions the app runs on (API 21 and up). */
final class ViewHelper {
    private static final Helper a = new Helper();

    static Helper a() {
        return a;
    }

    static final class Helper {
        /** The family used for thin text. */
        final String a() {
            return "sans-serif-thin";
        }

        /** Clips the children to the view's outline, so a rounded background rounds them too. */
        final void a(View view, boolean clip) {
            view.setClipToOutline(clip);
        }

        final void a(TextView view, float em) {
            view.setLetterSpacing(em);
        }

        /** Moves the text down by {@code px}, centring it in the taller line height. */
        final void a(TextView view, int px) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + px,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
