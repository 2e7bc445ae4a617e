package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/** Downloads the background (empty stars) of a rating bar, then fits the foreground to it. */
final class RatingBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
    private final String a;
    private final int b;
    private final int c;
    private final RatingBarView d;

    RatingBackgroundTask(RatingElementFactory owner, String url, int width, int height, Context context, RatingBarView ratingView) {
        this.a = url;
        this.b = width;
        this.c = height;
        this.d = ratingView;
    }

    @Override
    protected Bitmap doInBackground(Void... none) {
        return ImageDownloadTask.a(a, b, c);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            ((ImageView) d.getChildAt(0)).setImageBitmap(bitmap);
            d.a(bitmap);
        }
    }
}
