/*
 * Runs the purchase side of the remove-ads screen. The constructor builds the billing client with
 * this manager as its listener and starts connecting at once. onConnected flags the activity as
 * ready and sends one in-app product lookup, whose answer goes to a price listener bound to the
 * activity. onPurchased records each bought product in purchaseCache with the current payload and
 * then tells the handler.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.SkuDetailsParams;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ActivitySubscriptionRemoveAds;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SubscriptionPriceHolder;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SubscriptionPriceListener;

import java.util.ArrayList;

import u.o_2;

/**
 * Keeps the billing client of the remove-ads screen: connects at once, marks the screen ready and
 * asks the product's price, and caches the purchases the client reports.
 */
public class BillingManager implements o_2.Listener {

    public interface BillingHandler {
        void onProductsOwned();
    }

    public final ActivitySubscriptionRemoveAds activity;
    public final BillingHandler handler;
    public final o_2 billingClient;
    public final PurchaseCache purchaseCache = new PurchaseCache();
    /**
     * Copied into each PurchaseDetails made afterwards. It stays null until setPurchasePayload
     * runs, so set it before the purchase it belongs to.
     */
    public String purchasePayload;

    public BillingManager(ActivitySubscriptionRemoveAds activity, BillingHandler handler) {
        this.activity = activity;
        this.handler = handler;
        billingClient = new o_2(this);
        connect();
    }

    /**
     * Returns null when the product is not in the cache, since this is a plain map lookup.
     */
    public static PurchaseDetails getPurchaseDetails(String productId, PurchaseCache cache) {
        return cache.entries.get(productId);
    }

    public boolean isConnected() {
        return billingClient.isReady();
    }

    public void connect() {
        billingClient.startConnection();
    }

    public void setPurchasePayload(String payload) {
        purchasePayload = payload;
    }

    public void reportError(int code, Exception e) {
        // Logged under the "iabv3" tag with the code in the message; e may be null.
        Log.e("iabv3", "Billing error " + code, e);
    }

    @Override
    public void onConnected() {
        activity.readyToPurchase = true;
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("remove_ads_flashlight");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),
                new SubscriptionPriceListener(new SubscriptionPriceHolder(activity)));
    }

    @Override
    public void onPurchased(String productId) {
        // A repeat purchase of the same id replaces the earlier entry.
        purchaseCache.entries.put(productId, new PurchaseDetails(productId, purchasePayload));
        handler.onProductsOwned();
    }
}
