package com.ebay.app.common.adapters;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's lists shown inside a fragment.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Hears a row of the list. */
    public interface ItemListener {
    }

    /** Hears taps on a row of the list. */
    public interface ItemInteractionListener extends ItemListener {
    }

    private final Fragment containingFragment;

    protected BaseRecyclerViewAdapter(Fragment containingFragment) {
        this.containingFragment = containingFragment;
    }

    public Fragment getContainingFragment() {
        return containingFragment;
    }
}
