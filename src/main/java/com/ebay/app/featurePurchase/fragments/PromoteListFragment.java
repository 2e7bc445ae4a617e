/*
 * Shows the ads of one order in a list where the user picks features and listing types. onCreate
 * reads the order from the "feature_order" argument, and the adapter receives it when the view is
 * built. EventBus events raised outside the list then update it, after which the whole list is
 * redrawn. The continue button hands the adapter's order to the promote activity's presenter; in
 * DefaultPurchaseFlow that pushes the review screen.
 */
package com.ebay.app.featurePurchase.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ebay.app.R;
import com.ebay.app.common.adapters.AdListRecyclerViewAdapter;
import com.ebay.app.common.fragments.BaseFragment;
import com.ebay.app.featurePurchase.activities.BasePromoteActivity;
import com.ebay.app.featurePurchase.adapters.PurchasableFeatureAdListAdapter;
import com.ebay.app.featurePurchase.events.FeatureSelectedEvent;
import com.ebay.app.featurePurchase.events.ListingTypeSelectedEvent;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the order's ads, each with the features and listing types the user can choose for it,
 * and goes on to the review of the order.
 */
public abstract class PromoteListFragment extends BaseFragment {
    private PurchasableItemOrder order;
    private PurchasableFeatureAdListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. An order missing from the arguments becomes an
        // empty PurchasableItemOrder, so later calls never see a null order.
        order = getArguments().getParcelable("feature_order");
        if (order == null) {
            order = new PurchasableItemOrder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promote_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PurchasableFeatureAdListAdapter(this, order, AdListRecyclerViewAdapter.DisplayType.LIST,
                AdListRecyclerViewAdapter.ActivationMode.NONE, true, true);
        RecyclerView recyclerView = view.findViewById(R.id.promote_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.promote_continue).setOnClickListener(
                v -> ((BasePromoteActivity) requireActivity()).getPresenter().confirmOrder(adapter.getOrder()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so a selection posted while the fragment
        // is stopped never reaches the order.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public PurchasableItemOrder getOrder() {
        return order;
    }

    @Subscribe
    public void onEvent(FeatureSelectedEvent event) {
        // The event names its ad, so the order records the choice against that ad;
        // notifyDataSetChanged then redraws every row, because which row shows the ad is not
        // looked up here.
        order.addFeatureToOrder(event.getAdId(), event.getFeature());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(ListingTypeSelectedEvent event) {
        order.setListingTypeForAd(event.getAdId(), event.getListingType());
        adapter.notifyDataSetChanged();
    }
}
