/*
 * Shows the why-this-ad view just below the clicked container, with its right edge lined up with
 * the container's, by moving the view into the ad's root layout. The container must be a
 * descendant of the root, since the walk up its parents stops only there.
 */
package com.google.android.gms.internal.skipjack;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class WhyThisAdAction implements ClickAction {
    @Override
    public final void onClick(View container, String url, ClickData data) {
        View view = data.getWhyThisAdView();
        if (view == null) {
            Log.e("AdSense for Search", "No view found for WTA");
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        AdRootView root = data.getRoot();
        View parent = container;
        Point point = null;
        // Sum up the offsets of the clicked view up to the root container.
        while (true) {
            if (point == null) {
                point = new Point();
            }
            if (parent == root) {
                view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                root.addView(view);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) view.getLayoutParams();
                // point holds the container's offset within the root, so a container at x 200, y
                // 50, 100 wide and 30 tall in a 400-wide root gets topMargin 80 and rightMargin
                // 100.
                params.topMargin = point.y + container.getHeight();
                params.rightMargin =
                        root.getWidth() - point.x - container.getWidth();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                root.whyThisAdView = view;
                return;
            }
            point.offset(parent.getLeft(), parent.getTop());
            parent = (View) parent.getParent();
        }
    }
}
