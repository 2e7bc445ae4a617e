package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Downloads the foreground (filled stars) of a rating bar. It is drawn from the left and cut at
 * the width RatingBarView gives it, not shrunk into it.
 */
final class RatingForegroundTask extends AsyncTask<Void, Void, Bitmap> {
    private final String url;
    private final int width;
    private final int height;
    private final RatingBarView ratingView;

    RatingForegroundTask(RatingElementFactory owner, String url, int width, int height, Context context, RatingBarView ratingView) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.ratingView = ratingView;
    }

    @Override
    protected Bitmap doInBackground(Void... none) {
        return ImageDownloadTask.download(url, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            ImageView foreground = (ImageView) ratingView.getChildAt(1);
            foreground.setScaleType(ImageView.ScaleType.MATRIX);
            foreground.setImageBitmap(bitmap);
        }
    }
}
