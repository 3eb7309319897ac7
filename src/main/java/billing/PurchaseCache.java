/*
 * Filled by BillingManager.onPurchased and read through getPurchaseDetails.
 */
package billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Owned purchases: product id to its details.
 */
public class PurchaseCache {
    public final Map<String, PurchaseDetails> entries = new HashMap<>();
}
