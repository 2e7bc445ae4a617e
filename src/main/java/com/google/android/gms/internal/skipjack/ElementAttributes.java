package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.util.TypedValue;

import org.json.JSONObject;

/** The attributes of one template element, with typed getters that fall back to a default. */
final class ElementAttributes {
    private final JSONObject values;

    ElementAttributes(JSONObject attributes) {
        values = attributes != null ? attributes : new JSONObject();
    }

    /** The value as text ("tt": 1 gives "1"). */
    final String getString(String key, String def) {
        return values.isNull(key) ? def : values.optString(key);
    }

    /** The value as a whole number; anything else gives the default. */
    final int getInt(String key, int def) {
        Object value = values.opt(key);
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A size in px: "12px" is px, "12sp" sp, and "12dp" or a bare number dip. A missing or bad
     * value gives the default as it is.
     */
    final int getDimension(String key, int def, Context context) {
        String value = getString(key, null);
        if (value == null) {
            return def;
        }
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        if (value.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
        } else if (value.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
        }
        try {
            float size = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
            return Math.round(TypedValue.applyDimension(
                    unit, size, context.getResources().getDisplayMetrics()));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    final boolean getBoolean(String key, boolean def) {
        return values.optBoolean(key, def);
    }

    final float getFloat(String key, float def) {
        return (float) values.optDouble(key, def);
    }

    /** Max lines ("ml"); -1 for none. */
    final int getMaxLines(int def) {
        return getInt("ml", def);
    }

    /** Main axis of a container ("d"): "ROW" or "COLUMN". */
    final String getDirection(String def) {
        return getString("d", def);
    }

    /** Alignment of a container ("al"), as MAIN_CROSS. */
    final String getAlignment(String def) {
        return getString("al", def);
    }

    /** What a text that does not fit does ("o"): "ELLIPSIS" or "DROP". */
    final String getOverflow(String def) {
        return getString("o", def);
    }
}
