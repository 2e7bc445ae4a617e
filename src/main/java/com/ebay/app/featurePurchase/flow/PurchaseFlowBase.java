/*
 * Base for feature purchase flows. A subclass supplies the Intent that starts the flow and the
 * order steps, while this class keeps the order, context, repository and a listener set.
 * startPurchase launches the Intent from createIntent on the stored context. createFragment reads
 * the order from the arguments and picks the flow's first screen: a web view, the promote screen
 * or the order review.
 */
package com.ebay.app.featurePurchase.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ebay.app.common.activities.BaseActivity;
import com.ebay.app.common.fragments.BaseFragment;
import com.ebay.app.common.networking.NetworkListener;
import com.ebay.app.featurePurchase.PurchaseListener;
import com.ebay.app.featurePurchase.fragments.PromoteAdFragment;
import com.ebay.app.featurePurchase.fragments.PromoteReviewOrderFragment;
import com.ebay.app.featurePurchase.fragments.PurchaseWebViewFragment;
import com.ebay.app.featurePurchase.models.PurchasableItemOrder;
import com.ebay.app.myAds.repositories.MyAdsRepository;

import java.util.HashSet;
import java.util.Set;

/**
 * Base class to provide shared operations for feature purchase flows.
 */
public abstract class PurchaseFlowBase {
    protected PurchasableItemOrder order;
    protected Context context;

    /**
     * A set, so adding the same listener twice keeps one entry, and a single removal drops it.
     */
    private Set<NetworkListener> listeners = new HashSet<>();

    protected final BaseActivity activity;

    protected MyAdsRepository repository;

    public PurchaseFlowBase(Context context) {
        this.repository = MyAdsRepository.getInstance();
        this.context = context;
        // activity is null whenever the flow was built from a context that is not a BaseActivity.
        this.activity = (this.context instanceof BaseActivity) ? (BaseActivity) this.context : null;
    }

    public abstract Intent createIntent(PurchasableItemOrder order);

    public void startPurchase(PurchasableItemOrder order) {
        context.startActivity(createIntent(order));
    }

    public void addListener(NetworkListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(NetworkListener listener) {
        this.listeners.remove(listener);
    }

    public abstract void confirmOrder(PurchasableItemOrder order);
    public abstract void placeOrder(PurchasableItemOrder order, PurchaseListener.OrderSuccessListener listener);
    public abstract void placeOrderFailed(PurchasableItemOrder order, PurchaseListener.OrderFailureListener listener);

    public BaseFragment createFragment(Bundle arguments) {
        // Reads the order under feature_order, the key BumpUpPushHandler writes. A missing order
        // becomes a new default PurchasableItemOrder, and the order field keeps whichever order
        // was chosen.
        order = arguments.getParcelable("feature_order");
        if (order == null) {
            order = new PurchasableItemOrder();
        }

        BaseFragment fragment;

        // The web view branch needs both a subclass that overrides usesWebView and a url argument;
        // otherwise the order alone decides the screen.
        if (usesWebView() && arguments.containsKey("WebViewFragment.url")) {
            // use the WebView fragment when a purchase url is given
            fragment = new PurchaseWebViewFragment();
        } else if (order.isEmpty() || order.isRepost()) {
            // use the promote fragment for an empty or reposted order
            fragment = new PromoteAdFragment();
        } else {
            // use the order confirmation fragment otherwise
            fragment = new PromoteReviewOrderFragment();
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Off by default; subclasses return true to allow the web view branch in createFragment.
     */
    public boolean usesWebView() {
        return false;
    }
}
