package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextElementView extends TextView implements ElementView {
    private final ElementAttributes attributes;

    public TextElementView(Context context, ElementAttributes attributes) {
        super(context);
        this.attributes = attributes;
    }

    @Override
    public final void setContent(String content) {
        // The DROP mode is read with getOverflow("ELLIPSIS"), separately from the END ellipsize set at
        // setup.
        if ("DROP".equals(attributes.getOverflow("ELLIPSIS"))) {
            // Ellipsize mode DROP is handled once the layout is done.
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new DropOverflowListener(this, this, attributes));
        }

        // The content may be a JSON object holding the text under "c".
        try {
            JSONObject jsonReader = new JSONObject(content);
            // If the content is JSON without "c", getString throws and the raw content, JSON text
            // included, is shown.
            content = jsonReader.getString("c");
        } catch (JSONException e) {
            // Not JSON; use the content as it is.
        }

        if (attributes.getBoolean("u", false)) {
            content = "<u>" + content + "</u>";
        }

        // The content is parsed as HTML, so tags take effect and entities are decoded.
        this.setText(Html.fromHtml(content));
    }

    @Override
    public final View getView() {
        return this;
    }
}
