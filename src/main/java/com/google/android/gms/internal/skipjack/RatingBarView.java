package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 Represents a star rating bar using an average value
 */
public final class RatingBarView extends RelativeLayout implements ElementView {
    /**
     * -1 marks both the width and the rating as not yet known.
     */
    private int a;
    private float b;

    public RatingBarView(Context context) {
        super(context);
        a = -1; // To be set later after View is created
        b = -1;
    }

    // Set the full width of the rating bar.
    public final void a(int width) {
        a = width;
    }

    @Override
    public final void a(String stringRating) {
        try {
            if (a == -1) {
                // The width is not known yet; keep the rating until the background image
                // is loaded.
                b = Float.parseFloat(stringRating);
                return;
            }
            float floatRating = Float.parseFloat(stringRating);
            // The rating is out of 5. Width 200 with rating 3.5 gives a 140 px foreground, and
            // values above 5 are not clamped.
            int width = (int) (a * floatRating / 5.0);
            getChildAt(1).getLayoutParams().width = width;
        } catch (NumberFormatException e) {
            Log.w("AdSense for Search", "Invalid rating star value specified");
        }
    }

    // Fit foreground to background.
    public final void a(Bitmap bitmap) {
        // if no width is known yet (=-1)
        if (a == -1) {
            // The background bitmap's width is used only when no width was set.
            a = bitmap.getWidth();
        }
        // if no rating is known yet (=-1)
        if (b == -1) {
            // A rating applied directly never stores b, so a later bitmap changes nothing.
            return;
        }
        int width = (int) (a * (b / 5.0));
        getChildAt(1).getLayoutParams().width = width;
    }

    @Override
    public final View a() {
        return this;
    }
}
