/*
 * Downloads the empty-star image at the bar's size on a worker thread. On the main thread it
 * places the image in the rating view's first child and lets the view size its foreground from it.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/** Downloads the background (empty stars) of a rating bar, then fits the foreground to it. */
final class RatingBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
    private final String url;
    private final int width;
    private final int height;
    private final RatingBarView ratingView;

    RatingBackgroundTask(RatingElementFactory owner, String url, int width, int height, Context context, RatingBarView ratingView) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.ratingView = ratingView;
    }

    @Override
    protected Bitmap doInBackground(Void... none) {
        // Scaling needs both sizes positive, so an unset width or height keeps the image's own
        // size.
        return ImageDownloadTask.download(url, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // If the download fails, the background stays empty and the foreground width is unchanged.
        if (bitmap != null) {
            ((ImageView) ratingView.getChildAt(0)).setImageBitmap(bitmap);
            // The bitmap is set first. fitToBackground then takes the bar width from it if none
            // was set and applies any rating stored earlier.
            ratingView.fitToBackground(bitmap);
        }
    }
}
