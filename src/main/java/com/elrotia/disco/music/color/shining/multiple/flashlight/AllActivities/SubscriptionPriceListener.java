/*
 * Fills in the price text: on a non-empty list, holder.activity's forLifeText is set on the UI
 * thread to the first element's q followed by " Only".
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.List;

import u.o_2;
import u.w;

public final class SubscriptionPriceListener implements o_2.f {

    public final SubscriptionPriceHolder holder;

    public SubscriptionPriceListener(SubscriptionPriceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(String error) {
    }

    @Override
    public void b(@Nullable List<w> list) {
        // An empty list leaves the text unchanged.
        if (list.size() >= 1) {
            final String price = list.get(0).q;
            // Posting to the UI thread lets this callback arrive on any thread before the view is
            // updated.
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.activity.forLifeText.setText(price + " Only");
                }
            });
            Log.e("removeAds", "onBillingInitialized() price = " + price + " size  = " + list.size());
        }
    }
}
