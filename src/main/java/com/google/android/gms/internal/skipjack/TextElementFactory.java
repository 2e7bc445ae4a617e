/*
 * Creates text elements and applies their template attributes: style sets ellipsis, font weight
 * and italic, font family, size, color, letter spacing, line height, strikethrough and upper case,
 * while layout sets line limits. A missing attribute falls back to a default, and a bad size or
 * color is logged rather than thrown.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class TextElementFactory extends ElementFactory {
    /**
     * Only these families, matched after lowercasing, switch to the helper's thin family when a
     * thin weight is requested.
     */
    private static final Set<String> THIN_FONT_FAMILIES = new HashSet<>(Arrays.asList(
            "sans-serif", "arial", "helvetica", "tahoma", "verdana"));

    @Override
    public final ElementView createView(Context context, ElementAttributes attributes) {
        return new TextElementView(context, attributes);
    }

    @Override
    protected final void style(Context context,
            ElementView view, ElementAttributes attributes) {
        TextElementView textView = (TextElementView) view;
        super.style(context, textView, attributes);

        textView.setEllipsize(TextUtils.TruncateAt.END);

        boolean bold = false;
        boolean italic = false;
        boolean customFont = false;

        // The font weight is given either as a number or as a name.
        int fontWeight = attributes.getInt("fw", -1);

        // A non-numeric or absent fw reads as -1, so it is retried as a name: THIN asks for the
        // thin font, BOLD for bold, anything else stays normal. As a number, 3 means bold and 1
        // means thin.
        if (fontWeight == -1) {
            String fontWeightStr = attributes.getString("fw", "-1");
            switch (fontWeightStr) {
                case "THIN":
                    customFont = true;
                    break;
                case "BOLD":
                    bold = true;
                default:
                    break;
            }
        } else {
            if (fontWeight == 3) {
                bold = true;
            } else if (fontWeight == 1) {
                customFont = true;
            }
        }

        italic = attributes.getBoolean("i", false);

        // The text style to use for Android's TextView class.
        int style = Typeface.NORMAL;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }

        String fontFamily = attributes.getString("ff", "sans-serif").toLowerCase();
        if (customFont && THIN_FONT_FAMILIES.contains(fontFamily)) {
            // Thin weight in a supported family uses the helper's font family.
            Typeface customizedTypeface = Typeface.create(
                    ViewHelper.get().thinFontFamily(), style);
            textView.setTypeface(customizedTypeface, style);
        } else {
            Typeface typeface = Typeface.create(fontFamily, style);
            textView.setTypeface(typeface, style);
        }

        // Parse font size.
        String sizeString = attributes.getString("fs", "14");
        int unit = TypedValue.COMPLEX_UNIT_SP; // used for an "sp" suffix
        float fontSize = 14; // default
        // A size ending in two letters is split into number and unit: 12px gives 12 pixels, 16sp
        // 16 scaled pixels, and any other suffix such as dp is taken as dips. A plain number such
        // as 18 is also taken as dips, so the sp default above holds only for an explicit sp
        // suffix. An unparseable value falls back to 14.
        if (sizeString.length() >= 2
                && Character.isLetter(sizeString.charAt(sizeString.length() - 1))
                && Character.isLetter(sizeString.charAt(sizeString.length() - 2))) {
            try {
                fontSize = Float.parseFloat(sizeString.substring(0, sizeString.length() - 2));
                String unitString = sizeString.substring(sizeString.length() - 2, sizeString.length());
                if (unitString.equals("px")) {
                    unit = TypedValue.COMPLEX_UNIT_PX;
                } else if (!unitString.equals("sp")) {
                    unit = TypedValue.COMPLEX_UNIT_DIP;
                }
            } catch (NumberFormatException e) {
                fontSize = 14;
                unit = TypedValue.COMPLEX_UNIT_DIP;
                Log.w("AdSense for Search", "Invalid font size specified");
            }
        } else { // No unit given.
            try {
                fontSize = Float.parseFloat(sizeString);
            } catch (NumberFormatException e) {
                Log.w("AdSense for Search", "Invalid font size specified");
            }
            unit = TypedValue.COMPLEX_UNIT_DIP;
        }
        textView.setTextSize(unit, fontSize);

        // Parse text color.
        String textColor = attributes.getString("tc", "#000000");
        // An unparseable color keeps the view's own text color.
        try {
            textView.setTextColor(Color.parseColor(textColor));
        } catch (IllegalArgumentException e) {
            Log.w("AdSense for Search", "Invalid text color specified");
        }

        float letterSpacing = attributes.getFloat("ls", 0.0F);

        // Zero means unset, so only a non-zero value changes the view's spacing.
        if (letterSpacing != 0) {
            // Scale by the display's scaled density and a factor of 0.0624.
            letterSpacing = (float) ((letterSpacing / context.getResources()
                    .getDisplayMetrics().scaledDensity) * 0.0624);
            ViewHelper.get().setLetterSpacing(textView, letterSpacing);
        }

        float lineHeight = attributes.getDimension("lh", -1, context);
        // A missing lh reads as -1 and is skipped. The difference to the current line height is
        // added as extra spacing and half of it as top padding, e.g. 24 against 19 adds 5 and
        // shifts the text down by round(2.5) = 3.
        if (lineHeight >= 0) {
            float adjust = lineHeight - textView.getLineHeight();
            textView.setLineSpacing(adjust, 1f);
            ViewHelper.get().shiftTextDown(textView, Math.round(adjust / 2));
        }

        if (attributes.getBoolean("st", false)) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        int textTransformInt = attributes.getInt("tt", -1);
        String textTransformStr = attributes.getString("tt", "-1");
        // tt is accepted either as the number 1 or as the name UPPERCASE.
        if (textTransformInt == 1 || textTransformStr.equals("UPPERCASE")) {
            textView.setAllCaps(true);
        }
    }

    @Override
    protected final void layout(
            Context context, ElementView view, ElementAttributes attributes) {
        TextElementView textView = (TextElementView) view;
        super.layout(context, textView, attributes);

        int maxLines = attributes.getMaxLines(-1);
        // One line uses single-line mode with no minimum, so the text ellipsizes on one line; -1
        // means unset and leaves the view's default.
        if (maxLines == 1) {
            textView.setSingleLine(true);
            textView.setMinLines(0);
        } else if (maxLines != -1) {
            textView.setMaxLines(maxLines);
        }
    }
}
