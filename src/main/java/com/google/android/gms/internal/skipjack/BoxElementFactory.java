/*
 * Builds box container elements for ad templates. createView makes a BoxElementView. style applies
 * the base styling, then turns on outline clipping when "br" is set. layout maps the direction "d"
 * and the MAIN_CROSS alignment "al" to a LinearLayout orientation and gravity.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public final class BoxElementFactory extends ElementFactory {
    @Override
    protected final ElementView createView(Context context, ElementAttributes attributes) {
        return new BoxElementView(context);
    }

    @Override
    protected final void style(Context context, ElementView view, ElementAttributes attributes) {
        BoxElementView layout = (BoxElementView) view;
        super.style(context, layout, attributes);
        // getInt returns -1 for a missing or non-integer value, so "br": 8 turns clipping on,
        // while "8px" fails to parse and leaves it off.
        if (attributes.getInt("br", -1) != -1) {
            ViewHelper.get().setClipToOutline(layout, true);
        }
    }

    @Override
    protected final void layout(Context context, ElementView view, ElementAttributes attributes) {
        BoxElementView layout = (BoxElementView) view;
        super.layout(context, layout, attributes);
        // A missing "al" gives null, and the gravity is then left as it is.
        String alignment = attributes.getAlignment(null);
        // "ROW" is the default, so any value other than "COLUMN", including none, gives a
        // horizontal box.
        boolean isColumn = "COLUMN".equals(attributes.getDirection("ROW"));
        if (isColumn) {
            // Vertical main axis: the main part of the alignment sets vertical gravity (START
            // none, CENTER CENTER_VERTICAL, END BOTTOM). The cross part sets horizontal gravity
            // (TOP or STRETCH start, CENTER CENTER_HORIZONTAL, BOTTOM END). So "END_CENTER"
            // becomes BOTTOM | CENTER_HORIZONTAL.
            layout.setOrientation(LinearLayout.VERTICAL);
            if (alignment != null) {
                // An unlisted alignment string matches no case and leaves the gravity unchanged.
                switch (alignment) {
                    case "START_TOP":
                    case "START_STRETCH":
                        layout.setGravity(Gravity.START);
                        break;
                    case "CENTER_TOP":
                    case "CENTER_STRETCH":
                        layout.setGravity(Gravity.CENTER_VERTICAL);
                        break;
                    case "END_TOP":
                    case "END_STRETCH":
                        layout.setGravity(Gravity.BOTTOM);
                        break;
                    case "START_CENTER":
                        layout.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "CENTER":
                        layout.setGravity(Gravity.CENTER);
                        break;
                    case "END_CENTER":
                        layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        break;
                    case "START_BOTTOM":
                        layout.setGravity(Gravity.END);
                        break;
                    case "CENTER_BOTTOM":
                        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                        break;
                    case "END_BOTTOM":
                        layout.setGravity(Gravity.BOTTOM | Gravity.END);
                        break;
                }
            }
        } else {
            // Horizontal main axis: the main part sets horizontal gravity (START,
            // CENTER_HORIZONTAL, END) and the cross part sets vertical gravity (TOP or STRETCH
            // none, CENTER CENTER_VERTICAL, BOTTOM). So "START_BOTTOM" becomes BOTTOM | START.
            layout.setOrientation(LinearLayout.HORIZONTAL);
            if (alignment != null) {
                switch (alignment) {
                    case "START_TOP":
                    case "START_STRETCH":
                        layout.setGravity(Gravity.START);
                        break;
                    case "CENTER_TOP":
                    case "CENTER_STRETCH":
                        layout.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "END_TOP":
                    case "END_STRETCH":
                        layout.setGravity(Gravity.END);
                        break;
                    case "START_CENTER":
                        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                        break;
                    case "CENTER":
                        layout.setGravity(Gravity.CENTER);
                        break;
                    case "END_CENTER":
                        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                        break;
                    case "START_BOTTOM":
                        layout.setGravity(Gravity.BOTTOM | Gravity.START);
                        break;
                    case "CENTER_BOTTOM":
                        layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        break;
                    case "END_BOTTOM":
                        layout.setGravity(Gravity.BOTTOM | Gravity.END);
                        break;
                }
            }
        }
    }
}
