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
    protected abstract ElementView a(Context context, ElementAttributes attributes);

    protected void a(Context context, ElementView view, ElementAttributes attributes) {
        int width = attributes.a("w", ViewGroup.LayoutParams.WRAP_CONTENT, context);
        int height = attributes.a("h", ViewGroup.LayoutParams.WRAP_CONTENT, context);
        view.a().setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    protected void b(Context context, ElementView view, ElementAttributes attributes) {
        View v = view.a();
        int padding = attributes.a("p", 0, context);
        v.setPadding(padding, padding, padding, padding);
        String background = attributes.a("bg", null);
        int radius = attributes.a("br", 0, context);
        if (background != null || radius > 0) {
            GradientDrawable shape = new GradientDrawable();
            try {
                shape.setColor(background != null ? Color.parseColor(background) : Color.TRANSPARENT);
            } catch (IllegalArgumentException e) {
                Log.w("AdSense for Search", "Invalid background color specified");
            }
            shape.setCornerRadius(radius);
            v.setBackground(shape);
        }
    }

    final ElementView c(Context context, ElementAttributes attributes) {
        ElementView view = a(context, attributes);
        a(context, view, attributes);
        b(context, view, attributes);
        return view;
    }
}
