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
    private final String a;
    private final int b;
    private final int d;
    private final RatingBarView f;

    RatingForegroundTask(RatingElementFactory owner, String url, int width, int height, Context context, RatingBarView ratingView) {
        this.a = url;
        this.b = width;
        this.d = height;
        this.f = ratingView;
    }

    @Override
    protected Bitmap doInBackground(Void... none) {
        return ImageDownloadTask.a(a, b, d);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            ImageView foreground = (ImageView) f.getChildAt(1);
            foreground.setScaleType(ImageView.ScaleType.MATRIX);
            foreground.setImageBitmap(bitmap);
        }
    }
}
