package com.ebay.app.postAd.models;

import com.ebay.app.common.models.ad.Ad;

/**
 * The ad being posted: the saved draft, and whether the post is a new ad or an edit.
 */
public class DraftAd {
    private static final DraftAd instance = new DraftAd();

    private Ad ad;
    private boolean newAd = true;

    public static DraftAd getInstance() {
        return instance;
    }

    /**
     * Stands for the post-ad form saving its draft (that form is not part of this app slice);
     * null clears the draft.
     */
    public void saveDraft(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }

    public boolean hasSavedDraft() {
        return ad != null;
    }

    public boolean isNewAd() {
        return newAd;
    }

    public void setNewAd(boolean newAd) {
        this.newAd = newAd;
    }
}
