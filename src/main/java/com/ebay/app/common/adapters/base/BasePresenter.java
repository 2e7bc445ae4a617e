package com.ebay.app.common.adapters.base;

import android.widget.TextView;

import com.ebay.app.R;
import com.ebay.app.common.models.ad.Ad;

/**
 * Binds an ad to its row.
 */
public class BasePresenter<V extends BaseAdapterViewHolder> {
    protected V viewHolder;

    public BasePresenter(V viewHolder) {
        this.viewHolder = viewHolder;
    }

    /** Shows the ad's title, when the row has a place for it. */
    public void bind(Ad ad) {
        TextView title = viewHolder.itemView.findViewById(R.id.ad_list_title);
        if (title != null) {
            title.setText(ad.getTitle());
        }
    }

    /** Called once the row is bound; nothing waits for it in these lists. */
    protected void notifyBound() {
    }
}
