// Stand-in for the billing client's product details (u.w, not served): the product id and its price text q.
package u;

public class w {
    public final String productId;
    public final String q;

    public w(String productId, String q) {
        this.productId = productId;
        this.q = q;
    }
}
