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
    private int barWidth;
    private float rating;

    public RatingBarView(Context context) {
        super(context);
        barWidth = -1; // To be set later after View is created
        rating = -1;
    }

    // Set the full width of the rating bar.
    public final void setBarWidth(int width) {
        barWidth = width;
    }

    @Override
    public final void setContent(String stringRating) {
        try {
            if (barWidth == -1) {
                // The width is not known yet; keep the rating until the background image
                // is loaded.
                rating = Float.parseFloat(stringRating);
                return;
            }
            float floatRating = Float.parseFloat(stringRating);
            // The rating is out of 5. Width 200 with rating 3.5 gives a 140 px foreground, and
            // values above 5 are not clamped.
            int width = (int) (barWidth * floatRating / 5.0);
            getChildAt(1).getLayoutParams().width = width;
        } catch (NumberFormatException e) {
            Log.w("AdSense for Search", "Invalid rating star value specified");
        }
    }

    // Fit foreground to background.
    public final void fitToBackground(Bitmap bitmap) {
        // if no width is known yet (=-1)
        if (barWidth == -1) {
            // The background bitmap's width is used only when no width was set.
            barWidth = bitmap.getWidth();
        }
        // if no rating is known yet (=-1)
        if (rating == -1) {
            // A rating applied directly never stores it, so a later bitmap changes nothing.
            return;
        }
        int width = (int) (barWidth * (rating / 5.0));
        getChildAt(1).getLayoutParams().width = width;
    }

    @Override
    public final View getView() {
        return this;
    }
}
