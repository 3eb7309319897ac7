/*
 * BillingHandler that, when the manager reports owned products, scans its purchase cache and
 * passes the "remove_ads_flashlight" entry to ActivitySubscriptionRemoveAds.handlePurchase.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.util.Log;

import java.util.ArrayList;

import billing.BillingManager;
import billing.PurchaseCache;

public final class SubscriptionPriceHolder implements BillingManager.BillingHandler {
    public final ActivitySubscriptionRemoveAds activity;

    @Override
    public final void onProductsOwned() {
        PurchaseCache cache = activity.bp.purchaseCache;
        // The loop runs over a copy of the keys, so changes to the cache during handlePurchase
        // cannot disturb it.
        for (String productId : new ArrayList<>(cache.entries.keySet())) {
            // adsRemoved is set inside handlePurchase, which stops the same product from being
            // handled twice.
            if (productId.equals("remove_ads_flashlight") && !activity.adsRemoved) {
                ActivitySubscriptionRemoveAds.handlePurchase(activity, "remove_ads_flashlight",
                        BillingManager.getPurchaseDetails(productId, activity.bp.purchaseCache));
            }
            BillingManager.getPurchaseDetails(productId, activity.bp.purchaseCache);
            Log.d("removeAds", "Owned Managed Product: " + productId);
        }

    }



    public SubscriptionPriceHolder(ActivitySubscriptionRemoveAds activity) {
        this.activity = activity;
    }
}
