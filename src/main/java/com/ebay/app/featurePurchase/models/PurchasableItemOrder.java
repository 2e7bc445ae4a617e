/*
 * Collects what a user is buying for one or more ads. Feature options are kept in a per-ad list
 * keyed by ad id in the order the ads were added, and listing types sit in a separate map. Every
 * method that adds to either map first makes sure the ad has a feature list, so iterating the
 * feature map reaches every ad with anything ordered; totals and the currency are gathered that
 * way. Flags about the ad's state, the selling point, the payment method and the billing address
 * ride along, and the whole order is written to and read back from a Parcel.
 */
package com.ebay.app.featurePurchase.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ebay.app.featurePurchase.FeatureConstants;
import com.ebay.app.userAccount.models.BillingAddress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the user is buying: per ad, at most one option of each feature and at most one listing
 * type, with the payment method and billing address for the purchase.
 */
public class PurchasableItemOrder implements Parcelable {
    /**
     * Insertion-ordered, so the first ad added comes first in totals, in getOrderedAdIds and after
     * parcelling. An ad may map to an empty list.
     */
    private final LinkedHashMap<String, List<PurchasableFeature>> featuresByAd = new LinkedHashMap<>();
    /**
     * Keyed by the same ad ids; every key here also has an entry in featuresByAd.
     */
    private final HashMap<String, PurchasableListingType> listingTypeByAd = new HashMap<>();
    private final List<PurchasableFeature> contextualFeatures = new ArrayList<>();
    private FeatureConstants.SellingPoint sellingPoint;
    private boolean newAd;
    private boolean editedAd;
    private boolean inReview;
    private boolean repost;
    private PaymentMethod paymentMethod;
    private BillingAddress billingAddress;

    public PurchasableItemOrder() {
    }

    /** An order for one ad with nothing chosen yet. */
    public PurchasableItemOrder(String adId, FeatureConstants.SellingPoint sellingPoint) {
        this.sellingPoint = sellingPoint;
        // The ad gets an empty list at once, so the order counts as a single order for that ad
        // before anything is chosen.
        featuresByAd.put(adId, new ArrayList<>());
    }

    public FeatureConstants.SellingPoint getSellingPoint() {
        return sellingPoint;
    }

    public boolean isNewAd() {
        return newAd;
    }

    public void setNewAd(boolean newAd) {
        this.newAd = newAd;
    }

    public boolean isEditedAd() {
        return editedAd;
    }

    public void setEditedAd(boolean editedAd) {
        this.editedAd = editedAd;
    }

    /** True while the ad waits for moderation. */
    public boolean isInReview() {
        return inReview;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public boolean isRepost() {
        return repost;
    }

    public void setRepost(boolean repost) {
        this.repost = repost;
    }

    /** True when no feature and no listing type is ordered for any ad. */
    public boolean isEmpty() {
        // An ad with an empty list does not make the order non-empty, and contextual features are
        // not counted.
        for (List<PurchasableFeature> features : featuresByAd.values()) {
            if (!features.isEmpty()) {
                return false;
            }
        }
        return listingTypeByAd.isEmpty();
    }

    public boolean isSingleOrder() {
        // Counts ads, not items. An order with one ad and nothing chosen is single; the
        // no-argument order, with no ads, is not.
        return featuresByAd.size() == 1;
    }

    public String getSingleOrderAdId() {
        return isSingleOrder() ? featuresByAd.keySet().iterator().next() : null;
    }

    public Set<String> getOrderedAdIds() {
        // A copy, so changes to the returned set leave the order alone; it keeps the insertion
        // order.
        return new LinkedHashSet<>(featuresByAd.keySet());
    }

    /** Orders the feature for the ad, in place of any other option of the same feature. */
    public void addFeatureToOrder(String adId, PurchasableFeature feature) {
        // Removing first also creates the ad's list when it is missing, so the get below is not
        // null. Ordering a 30-day AD_HIGHLIGHT drops a 7-day one already there.
        removeFeatureFromOrder(adId, feature.getName());
        featuresByAd.get(adId).add(feature);
    }

    public void removeFeatureFromOrder(String adId, String featureName) {
        // Even a removal registers an unknown ad, which can turn a single order into a multi-ad
        // one.
        if (!featuresByAd.containsKey(adId)) {
            featuresByAd.put(adId, new ArrayList<>());
        }
        List<PurchasableFeature> features = featuresByAd.get(adId);
        // Walks backwards so that removing an entry does not shift the next one to be checked.
        for (int i = features.size() - 1; i >= 0; i--) {
            if (features.get(i).getName().equals(featureName)) {
                features.remove(i);
            }
        }
    }

    public List<PurchasableFeature> getOrderedFeaturesForAd(String adId) {
        List<PurchasableFeature> features = featuresByAd.get(adId);
        // A known ad gets its live list, so edits to that list change the order. An unknown ad
        // gets a new empty list that is not stored.
        return features != null ? features : new ArrayList<>();
    }

    /** Features recommended for the selling point that opened the order; nothing in the app adds any. */
    public List<PurchasableFeature> getContextualFeatures() {
        return contextualFeatures;
    }

    /** Orders the listing type for the ad; null takes it out of the order. */
    public void setListingTypeForAd(String adId, PurchasableListingType listingType) {
        // Registering the ad here lets getAllItems, which iterates only featuresByAd, see this
        // listing type.
        if (!featuresByAd.containsKey(adId)) {
            featuresByAd.put(adId, new ArrayList<>());
        }
        if (listingType == null) {
            listingTypeByAd.remove(adId);
        } else {
            listingTypeByAd.put(adId, listingType);
        }
    }

    public PurchasableListingType getOrderedListingTypeForAd(String adId) {
        return listingTypeByAd.get(adId);
    }

    public List<PurchasableItem> getOrderedItemsForAd(String adId) {
        List<PurchasableItem> items = new ArrayList<>(getOrderedFeaturesForAd(adId));
        // The listing type goes after the features, so each ad's items list its features first.
        if (listingTypeByAd.get(adId) != null) {
            items.add(listingTypeByAd.get(adId));
        }
        return items;
    }

    /** The sum of every ordered item's price. */
    public BigDecimal getOrderTotal() {
        BigDecimal total = BigDecimal.ZERO;
        // Features of 2.99 and 4.99 plus a 10.00 listing type give 17.98; an empty order gives
        // zero.
        for (PurchasableItem item : getAllItems()) {
            total = total.add(item.getAmount());
        }
        return total;
    }

    /** The currency of the ordered items, or null for an order with none. */
    public String getCurrencyCode() {
        List<PurchasableItem> items = getAllItems();
        // Takes the first item's code, going through ads in insertion order with features before
        // the listing type.
        return items.isEmpty() ? null : items.get(0).getCurrencyCode();
    }

    private List<PurchasableItem> getAllItems() {
        List<PurchasableItem> items = new ArrayList<>();
        for (String adId : featuresByAd.keySet()) {
            items.addAll(getOrderedItemsForAd(adId));
        }
        return items;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    protected PurchasableItemOrder(Parcel in) {
        int adCount = in.readInt();
        for (int i = 0; i < adCount; i++) {
            // Reads ad ids and lists in the written order, so the LinkedHashMap rebuilds the same
            // ad order.
            featuresByAd.put(in.readString(), in.createTypedArrayList(PurchasableFeature.CREATOR));
        }
        int typeCount = in.readInt();
        for (int i = 0; i < typeCount; i++) {
            listingTypeByAd.put(in.readString(), in.readParcelable(PurchasableListingType.class.getClassLoader()));
        }
        // contextualFeatures is final, so the list is filled in place rather than replaced.
        in.readTypedList(contextualFeatures, PurchasableFeature.CREATOR);
        sellingPoint = (FeatureConstants.SellingPoint) in.readSerializable();
        newAd = in.readInt() == 1;
        editedAd = in.readInt() == 1;
        inReview = in.readInt() == 1;
        repost = in.readInt() == 1;
        paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        billingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each map is written as a count followed by key and value pairs; the Parcel constructor
        // reads the same sequence.
        dest.writeInt(featuresByAd.size());
        for (Map.Entry<String, List<PurchasableFeature>> entry : featuresByAd.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
        dest.writeInt(listingTypeByAd.size());
        for (Map.Entry<String, PurchasableListingType> entry : listingTypeByAd.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeTypedList(contextualFeatures);
        dest.writeSerializable(sellingPoint);
        dest.writeInt(newAd ? 1 : 0);
        dest.writeInt(editedAd ? 1 : 0);
        dest.writeInt(inReview ? 1 : 0);
        dest.writeInt(repost ? 1 : 0);
        dest.writeParcelable(paymentMethod, flags);
        dest.writeParcelable(billingAddress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchasableItemOrder> CREATOR = new Creator<PurchasableItemOrder>() {
        @Override
        public PurchasableItemOrder createFromParcel(Parcel in) {
            return new PurchasableItemOrder(in);
        }

        @Override
        public PurchasableItemOrder[] newArray(int size) {
            return new PurchasableItemOrder[size];
        }
    };
}
