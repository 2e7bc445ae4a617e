/*
 * Template for element views: build() runs createView, then layout, then style. Subclasses
 * override the steps and call super to keep the shared sizing and styling read from
 * ElementAttributes.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Builds the view of one kind of template element: creates it, lays it out ("w", "h"), then
 * styles it (padding "p", background colour "bg", corner radius "br").
 */
abstract class ElementFactory {
    /**
     * Each subclass returns its own ElementView, which layout and style then work on.
     */
    protected abstract ElementView createView(Context context, ElementAttributes attributes);

    protected void layout(Context context, ElementView view, ElementAttributes attributes) {
        // A missing or unparsable "w" or "h" falls back to WRAP_CONTENT, because getDimension
        // returns the default as it is.
        int width = attributes.getDimension("w", ViewGroup.LayoutParams.WRAP_CONTENT, context);
        int height = attributes.getDimension("h", ViewGroup.LayoutParams.WRAP_CONTENT, context);
        // This replaces any layout params that createView may have set on the view.
        view.getView().setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    protected void style(Context context, ElementView view, ElementAttributes attributes) {
        View v = view.getView();
        // One value pads all four sides. When "p" is missing the default of 0 is applied, which
        // clears any earlier padding.
        int padding = attributes.getDimension("p", 0, context);
        v.setPadding(padding, padding, padding, padding);
        String background = attributes.getString("bg", null);
        int radius = attributes.getDimension("br", 0, context);
        // A drawable is made only for a colour or a positive radius. Otherwise the view's existing
        // background is left as it is.
        if (background != null || radius > 0) {
            GradientDrawable shape = new GradientDrawable();
            // With only a radius the fill is transparent. A bad colour string is logged, the
            // colour is skipped, and the radius and background are still applied.
            try {
                shape.setColor(background != null ? Color.parseColor(background) : Color.TRANSPARENT);
            } catch (IllegalArgumentException e) {
                Log.w("AdSense for Search", "Invalid background color specified");
            }
            shape.setCornerRadius(radius);
            v.setBackground(shape);
        }
    }

    /**
     * Final, so every element goes through the same three steps in this order.
     */
    final ElementView build(Context context, ElementAttributes attributes) {
        ElementView view = createView(context, attributes);
        layout(context, view, attributes);
        style(context, view, attributes);
        return view;
    }
}
