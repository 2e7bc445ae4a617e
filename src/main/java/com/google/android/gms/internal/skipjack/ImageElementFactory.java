/*
 * Creates image elements for ad templates: createView returns an ImageElementView, and layout runs
 * the shared base layout first, then sets CENTER_INSIDE so an image is scaled down to fit whole,
 * never enlarged.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.widget.ImageView;

public final class ImageElementFactory extends ElementFactory {
    @Override
    public final ElementView createView(Context context, ElementAttributes attributes) {
        return new ImageElementView(context);
    }

    @Override
    protected final void layout(
            Context context, ElementView view, ElementAttributes attributes) {
        ImageElementView imageView = (ImageElementView) view;
        super.layout(context, imageView, attributes);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
