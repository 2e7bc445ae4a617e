/*
 * ImageView used as a template image element: setContent starts a background download of the given
 * URL, and measuring turns on bound adjustment once the loaded image exceeds the offered space.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ImageElementView extends ImageView implements ElementView {
    public ImageElementView(Context context) {
        super(context);
    }

    /* Resize the image to a max width or max height */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Until the download finishes there is no drawable, so the plain ImageView measurement is
        // used.
        if (d == null) {
            // The image may not have been loaded yet.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int actualWidth = d.getIntrinsicWidth();
        int actualHeight = d.getIntrinsicHeight();

        int targetWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int targetHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // Example: a 400x300 image offered 200 px of width turns this on. It is never turned off
        // here, so it stays on for later measures.
        if (actualWidth > targetWidth || actualHeight > targetHeight) {
            setAdjustViewBounds(true);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setContent(final String url) {
        String fixedUrl = (url.startsWith("//")) ? "https:".concat(url) : url;
        ImageDownloadTask task = new ImageDownloadTask(this, fixedUrl);
        // Each call starts its own download, and the image shows when that download completes.
        task.execute();
    }

    @Override
    public final View getView() {
        return this;
    }
}
