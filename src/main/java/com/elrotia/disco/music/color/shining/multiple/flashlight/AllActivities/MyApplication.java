/*
 * Application entry point that prepares process-wide services before any activity starts. MultiDex
 * is installed as the base context is attached. onCreate then sets up Firebase, fixes the ad
 * request configuration, publishes the instance and starts Mobile Ads initialization.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Arrays;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs as soon as the base context is attached, before onCreate, so classes outside the
        // main dex can be loaded later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/elrotia/disco/music/color/shining/multiple/flashlight/AllActivities/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Firebase's default app (Remote Config in the splash) with the application context
        FirebaseApp.initializeApp(this);

        // Registers the test device with the ads SDK.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()


                .setTestDeviceIds(Arrays.asList("554CCB4F8B92FE6F97EAE998FB52133A")).build());

        instance = this;

        // Initialization runs after the request configuration above is set; its completion is
        // reported to AdapterStatusLogger.
        MobileAds.initialize(this, new AdapterStatusLogger());
    }

}
