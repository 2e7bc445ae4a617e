/*
 * Fetches an image on a worker thread and sets it on an ImageElementView. The static download
 * helper is shared with the rating tasks, which pass a target size for scaling.
 */
package com.google.android.gms.internal.skipjack;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** Downloads the image of a ImageElementView in the background and shows it. */
final class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
    private final ImageElementView view;
    private final String url;

    ImageDownloadTask(ImageElementView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... none) {
        // Passing -1 for both sizes keeps the image at its decoded size.
        return download(url, -1, -1);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // onPostExecute runs on the main thread. A failed download leaves the view unchanged.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /** Downloads and decodes an image, scaled to width x height when both are positive; null on failure. */
    static Bitmap download(String url, int width, int height) {
        try {
            // It uses a 15 s connect timeout and a 10 s read timeout, the same values as
            // HttpGetTask.
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", UserAgent.get());
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(10000);
            Bitmap bitmap;
            // The stream closes as soon as decoding ends, before any scaling.
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream gives null for data it cannot decode, and that null is logged and
            // returned.
            if (bitmap == null) {
                Log.w("AdSense for Search", "Not an image: " + url);
            } else if (width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (IOException e) {
            Log.w("AdSense for Search", "Image download failed: " + url, e);
            return null;
        }
    }
}
