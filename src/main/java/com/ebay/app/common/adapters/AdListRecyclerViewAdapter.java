/*
 * Abstract RecyclerView adapter over a private copy of a list of ads. Every row is inflated from
 * the layout of the chosen DisplayType. Subclasses wrap that view in their holder through
 * getClassifiedAdHolder. On each bind the holder creates a new presenter, which fills the row from
 * the ad.
 */
package com.ebay.app.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.adapters.base.BaseAdapterViewHolder;
import com.ebay.app.common.models.AdInterface;
import com.ebay.app.common.models.ad.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ads, one row each; subclasses give the row's holder.
 */
public abstract class AdListRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    /** How a row is laid out. */
    public enum DisplayType {
        LIST(R.layout.ad_list_row);

        /**
         * Layout resource inflated for each row of this type.
         */
        final int layout;

        DisplayType(int layout) {
            this.layout = layout;
        }
    }

    /** Whether tapping a row marks it; rows of the lists here are never marked. */
    public enum ActivationMode {
        NONE
    }

    /**
     * A copy of the list passed in, so later changes to the caller's list do not reach the
     * adapter.
     */
    protected List<AdInterface> mAdList;
    private final DisplayType displayType;

    /**
     * activationMode is accepted but not stored.
     */
    public AdListRecyclerViewAdapter(Fragment containingFragment, List<? extends AdInterface> ads, DisplayType displayType,
                                     ActivationMode activationMode) {
        super(containingFragment);
        mAdList = new ArrayList<>(ads);
        this.displayType = displayType;
    }

    public void add(AdInterface ad) {
        mAdList.add(ad);
        // The new item is at the last index: after adding to 2 items the size is 3, so row 2 is
        // reported as inserted.
        notifyItemInserted(mAdList.size() - 1);
    }

    protected abstract BaseAdapterViewHolder getClassifiedAdHolder(View v, ItemInteractionListener listener);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(displayType.layout, parent, false);
        // Holders get no interaction listener here.
        return getClassifiedAdHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item must be an Ad when bound; any other AdInterface throws ClassCastException.
        Ad ad = (Ad) mAdList.get(position);
        ((BaseAdapterViewHolder) holder).createPresenter(ad).bind(ad);
    }

    @Override
    public int getItemCount() {
        return mAdList.size();
    }
}
