// Stand-in for the billing client (u.o_2, not served): it connects, lists the prices it holds and answers unpaid.
package u;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class o_2 {

    /** Product id to price text, as the store lists it; empty unless a test lists a product. */
    public static final Map<String, String> prices = new HashMap<>();

    /** Receives the product details of a query. */
    public interface f {
        void a(String error);

        void b(List<w> list);
    }

    /** Receives the connection and the purchases the client reports. */
    public interface Listener {
        void onConnected();

        void onPurchased(String productId);
    }

    public final Listener listener;
    public boolean ready;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public o_2(Listener listener) {
        this.listener = listener;
    }

    // Connects on the next turn of the main looper, as the real client answers later.
    public void startConnection() {
        handler.post(() -> {
            ready = true;
            listener.onConnected();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, f detailsListener) {
        List<w> list = new ArrayList<>();
        for (String sku : params.skusList) {
            if (prices.containsKey(sku)) {
                list.add(new w(sku, prices.get(sku)));
            }
        }
        handler.post(() -> detailsListener.b(list));
    }

    // Answers unpaid: response code 1, the user cancelled; nothing is bought.
    public int launchBillingFlow(Activity activity, w details) {
        return 1;
    }

    // Only a test's own call marks a product as bought.
    public void purchase(String productId) {
        listener.onPurchased(productId);
    }

    public void endConnection() {
        ready = false;
    }
}
