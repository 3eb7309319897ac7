/*
 * Made by BillingManager.onPurchased; purchasePayload is null when no payload had been set
 * beforehand.
 */
package billing;

/**
 * One owned purchase: the product and the payload sent with it.
 */
public class PurchaseDetails {
    public final String productId;
    public final String purchasePayload;

    public PurchaseDetails(String productId, String purchasePayload) {
        this.productId = productId;
        this.purchasePayload = purchasePayload;
    }
}
