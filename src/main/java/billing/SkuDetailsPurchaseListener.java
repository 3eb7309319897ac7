/*
 * Receives the result of a product lookup. Failures and empty results go to the manager's error
 * log, while a non-empty result starts the purchase flow through the manager's billing client for
 * its first entry only.
 */
package billing;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ActivitySubscriptionRemoveAds;

import java.util.List;

import u.o_2;
import u.w;

/**
 * Takes the looked-up product details and starts the purchase flow for the first product.
 */
public class SkuDetailsPurchaseListener implements o_2.f {
    public final BillingManager billingManager;
    public final ActivitySubscriptionRemoveAds activity;

    public SkuDetailsPurchaseListener(BillingManager billingManager, ActivitySubscriptionRemoveAds activity) {
        this.billingManager = billingManager;
        this.activity = activity;
    }

    @Override
    public void a(String error) {
        billingManager.reportError(110, new Exception(error));
    }

    @Override
    public void b(List<w> list) {
        // Null and empty are both treated as a failure.
        if (list == null || list.isEmpty()) {
            a("No details for the product");
            return;
        }
        int code = billingManager.billingClient.launchBillingFlow(activity, list.get(0));
        // Any code but 0 (OK) means nothing was bought.
        if (code != 0) {
            billingManager.reportError(code, null);
        }
    }
}
