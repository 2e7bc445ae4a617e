/*
 * Abstract row holder for ad lists. It keeps its adapter and gives its view's context. The adapter
 * calls createPresenter on each bind, and the returned presenter fills the row.
 */
package com.ebay.app.common.adapters.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.common.adapters.BaseRecyclerViewAdapter;
import com.ebay.app.common.models.ad.Ad;

/**
 * A row of an ad list, bound by the presenter it creates for its ad.
 */
public abstract class BaseAdapterViewHolder<A extends BaseRecyclerViewAdapter> extends RecyclerView.ViewHolder {
    private final A adapter;

    /**
     * Only the view and the adapter are kept; itemListener is not stored.
     */
    public BaseAdapterViewHolder(View itemView, A adapter, BaseRecyclerViewAdapter.ItemListener itemListener) {
        super(itemView);
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Called on each bind, so each call should return a presenter for the given ad.
     */
    public abstract BasePresenter createPresenter(Ad ad);
}
