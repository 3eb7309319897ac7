/*
 * Screen that sells the one-time "remove_ads_flashlight" in-app product through a BillingManager.
 * onCreate binds the views, warns when the Play billing service cannot be resolved, and creates
 * the manager with a SubscriptionPriceHolder as its handler. Tapping the trial button queries the
 * product details asynchronously and passes them to a SkuDetailsPurchaseListener. handlePurchase
 * records a completed purchase and closes the screen, and onDestroy ends the billing connection.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetailsParams;
import com.elrotia.color.flashlight.musiclighting.alarmclock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import billing.BillingManager;
import billing.PurchaseDetails;
import billing.SkuDetailsPurchaseListener;

public class ActivitySubscriptionRemoveAds extends Activity implements View.OnClickListener {
    public BillingManager bp;
    /**
     * Starts false, and the purchase path in onClick runs only once it is true.
     */
    public boolean readyToPurchase = false;
    public Button trialButton;
    public TextView titleView, forLifeText;
    public ImageView cancelImage;
    /**
     * Set by handlePurchase; SubscriptionPriceHolder reads it so that an owned product is handled
     * only once for this activity instance.
     */
    public boolean adsRemoved = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_remove_ads);
        trialButton = findViewById(R.id.btn3dayFreeTrialSubscription);
        titleView = findViewById(R.id.tvTitleSubscription);
        cancelImage = findViewById(R.id.ivCancelSubscription);
        forLifeText=findViewById(R.id.tv_forlife);
        trialButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        // the Play Store billing service must be resolvable on this device
        PackageManager packageManager = getPackageManager();
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = packageManager.queryIntentServices(serviceIntent, 0);
        // This only warns: the manager is still created and the screen stays usable when no
        // service resolves.
        boolean billingAvailable = services != null && services.size() > 0;
        if (!billingAvailable) {
            Toast.makeText(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_LONG).show();
        }

        bp = new BillingManager(this,new SubscriptionPriceHolder(this));
        View adsView = findViewById(R.id.tv_ads);
        adsView.setOnClickListener(v -> {

        });

    }
    /**
     * Marks the purchase in three places: the activity's flag, the static
     * SplashScreenActivity.removeAdsPurchased, and the boolean "isPurchased" in the private
     * "RemoveAdsConceptual" preferences, which apply() writes asynchronously. It then finishes the
     * activity.
     */
    public static void handlePurchase(ActivitySubscriptionRemoveAds act, String productId, PurchaseDetails details) {
        Log.e("removeAds", "onProductPurchased Value: productId: " + productId);
        Log.e("removeAds", "onProductPurchased Value: TransactionDetails: " + details);
        act.adsRemoved = true;
        SplashScreenActivity.removeAdsPurchased = true;
        SharedPreferences sharedPreferences = act.getSharedPreferences("RemoveAdsConceptual", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPurchased", true);
        editor.apply();
        act.finish();

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn3dayFreeTrialSubscription) {
            // A disconnected client only gets a warning here; the click still goes on to the
            // readiness check below.
            if (!bp.isConnected()) {
                Toast.makeText(this, "Billing is not connected", Toast.LENGTH_LONG).show();
            }
            if (!readyToPurchase) {
                Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG)
                        .show();
                return;
            }

            BillingManager billingProcessor = bp;

            if (billingProcessor.isConnected() && !TextUtils.isEmpty("remove_ads_flashlight") && !TextUtils.isEmpty("inapp")) {
                if (TextUtils.isEmpty("remove_ads_flashlight")) {
                    billingProcessor.reportError(106, null);
                    return;
                }

                try {
                    // The payload has the form "inapp:remove_ads_flashlight:<random UUID>", so
                    // each tap gets a distinct id, and it is stored on the manager before the
                    // asynchronous query starts.
                    String developerTransactionId = "inapp:" + "remove_ads_flashlight" + ":" + UUID.randomUUID().toString();
                    billingProcessor.setPurchasePayload(developerTransactionId);

                    List<String> skuList = new ArrayList<>();

                    skuList.add("remove_ads_flashlight");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                    params.setSkusList(new ArrayList<>(skuList));
                    params.setType("inapp");
                    // The query result arrives later on the listener, which is given both the
                    // manager and this activity.
                    billingProcessor.billingClient.querySkuDetailsAsync(
                            params.build(), new SkuDetailsPurchaseListener(billingProcessor, this));
                } catch (Exception e) {
                    Log.e("iabv3", "Error in purchase", e);
                    // Any exception while building or sending the query is logged and passed to
                    // the manager as error 110.
                    billingProcessor.reportError(110, e);
                }
            } else if (!billingProcessor.isConnected()) {
                // Reached only when billing is ready but disconnected: this tap reconnects instead
                // of purchasing, so the user has to tap again.
                billingProcessor.connect();
            }
        } else if (v.getId() == R.id.ivCancelSubscription) {
            finish();
        }
    }




    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Empty override, so results returned from other activities are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onDestroy() {
        BillingManager billingProcessor = bp;
        // bp is null if onCreate never got as far as creating it, and the connection is ended only
        // while it is still open.
        if (billingProcessor != null && billingProcessor.isConnected()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            billingProcessor.billingClient.endConnection();
        }

        super.onDestroy();
    }



}
