/*
 * Builds star rating bars: createView makes a RatingBarView, layout gives it two stacked image
 * children, and style reads the bar's size and image URLs from the attributes and starts one
 * download task for each image. The tasks fill the children asynchronously, so both children must
 * exist before their results arrive.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class RatingElementFactory extends ElementFactory {
    @Override
    protected final ElementView createView(Context context, ElementAttributes attributes) {
        return new RatingBarView(context);
    }

    @Override
    protected final void layout(Context context, ElementView view, ElementAttributes attributes) {
        RatingBarView ratingView = (RatingBarView) view;
        super.layout(context, ratingView, attributes);
        // Order matters: child 0 is the background and child 1 is the foreground, which RatingBarView
        // resizes via getChildAt(1).
        ImageView backgroundView = new ImageView(context);
        backgroundView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingView.addView(backgroundView);
        ImageView foregroundView = new ImageView(context);
        foregroundView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingView.addView(foregroundView);
    }

    @Override
    protected final void style(Context context, ElementView view, ElementAttributes attributes) {
        RatingBarView ratingView = (RatingBarView) view;
        super.style(context, ratingView, attributes);

        String sBgUrl = attributes.getString("bu", "");
        String sFgUrl = attributes.getString("fu", "");

        int width = attributes.getDimension("w", -1, context);
        // The bar width is the element width minus horizontal padding, e.g. w of 120 px with 10 px
        // padding each side gives 100. When w is absent it reads as -1, the result is not
        // positive, and RatingBarView keeps its unknown width.
        int barWidth = width - ratingView.getPaddingLeft() - ratingView.getPaddingRight();
        if (barWidth > 0) {
            ratingView.setBarWidth(barWidth);
        }
        // Height is derived the same way, and the tasks get barWidth and barHeight even when they
        // are not positive.
        int height = attributes.getDimension("h", -1, context);
        int barHeight = height - ratingView.getPaddingTop() - ratingView.getPaddingBottom();
        new RatingBackgroundTask(this, sBgUrl, barWidth, barHeight, context, ratingView).execute();
        new RatingForegroundTask(this, sFgUrl, barWidth, barHeight, context, ratingView).execute();
    }
}
