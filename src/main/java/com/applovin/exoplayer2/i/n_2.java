// The app's own compiled lambda, under its renamed class: the splash's consent callback and the event store's dropped-event counter.
package com.applovin.exoplayer2.i;

import android.database.Cursor;
import android.util.Log;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;

import app.storage.ConsentManager;
import consent.ConsentError;
import datatransport.store.SQLiteEventStore;

public class n_2 implements SQLiteEventStore.Function, ConsentManager.Listener {
    public SQLiteEventStore store;
    public SplashScreenActivity activity;

    public n_2(SplashScreenActivity activity) {
        this.activity = activity;
    }

    // The consent update has finished (error is null on success): ads start once they may be requested.
    public void a(ConsentError error) {
        if (error != null) {
            Log.w("SplashScreenActivity", error.getErrorCode() + ": " + error.getMessage());
        }
        if (activity.consentManager.consentInformation.canRequestAds()) {
            activity.initializeMobileAds();
        }
    }

    public n_2(SQLiteEventStore store) {
        this.store = store;
    }

    // Each row holds the count of expired events and their transport name.
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getLong(0), cursor.getString(1));
        }
        return null;
    }
}
