/*
 * Runs the splash screen. It obtains ad consent, starts the mobile ads SDK, loads Remote Config
 * defaults from an XML resource, and then fetches and activates remote values. onCreate starts the
 * consent request, the optional ads start-up and the config chain one after another without
 * waiting for any of them. Results come back through callback objects that are given this
 * activity. The start button stays disabled until five seconds after ads start-up begins. Clicking
 * it then either shows a loading dialog and schedules the splash interstitial, or opens
 * MainMenuActivity. applyRemoteConfig copies remote flags into static fields read by other
 * activities.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.rating.LoadingDialog;
import app.storage.ConsentManager;
import app.storage.ForwardingListener;

import ads.callbacks.RemoteConfigListener;
import ads.callbacks.SplashAdLoader;
import ads.callbacks.SplashAdShowTask;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.util.AppOpenManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.DefaultsSetContinuation;
import com.google.firebase.remoteconfig.FetchDoneContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreenActivity extends Activity {
    public AppCompatButton start;
    public FirebaseAnalytics analytics;
    /**
     * Set in onDestroy and cleared in onResume; while true, start-button clicks do nothing.
     */
    public boolean destroyed = false;
    /**
     * Defaults to true, so the ads start-up callback may read this before applyRemoteConfig has
     * replaced it with the remote value.
     */
    public boolean interSplashEnabled = true;
    /**
     * Not assigned in this activity; the click handler takes the ad path only when this is
     * non-null.
     */
    public InterstitialAd interstitialSplashAd;
    public LoadingDialog loadingDialog;
    public static boolean removeAdsPurchased;
    public static boolean isApplovinEnable = false;
    public ConsentManager consentManager;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Guards initializeMobileAds so that only the first call does any work.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    public ProgressBar progressBar;

    /**
     * Handles the start button: either the ad path with dialog and analytics, or straight
     * navigation to the main menu.
     */
    class StartClickListener implements View.OnClickListener {

        StartClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (!destroyed) {
                if (interstitialSplashAd != null && interSplashEnabled) {
                    // Checks the whole process's lifecycle, not this activity's, so the ad is
                    // scheduled only while the app is in the foreground.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        boolean dialogShowFailed = false;
                        try {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                // Any dialog from an earlier click is dismissed before its
                                // reference is replaced, so it cannot stay on screen orphaned.
                                loadingDialog.dismiss();
                            }
                            loadingDialog = new LoadingDialog(SplashScreenActivity.this);
                        } catch (Exception ex) {
                            // If the dialog cannot be built, the ad is still scheduled, just
                            // without a dialog.
                            loadingDialog = null;
                            ex.printStackTrace();
                        }
                        if (loadingDialog != null) {
                            try {
                                loadingDialog.show();
                            } catch (Exception ex) {
                                dialogShowFailed = true;
                            }
                        }
                        // The ad is only scheduled when the loading dialog did not fail to show
                        if (!dialogShowFailed) {
                            // The ad is shown 1.5 seconds later by SplashAdShowTask, which
                            // receives this activity.
                            new Handler().postDelayed(new SplashAdShowTask(SplashScreenActivity.this), 1500);
                            Log.i("iaminor", "Activity Live");
                        }
                    } else {
                        Log.i("iaminor", "Activity Dead");
                    }
                    // This analytics event is logged even when the process is not resumed.
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", "1");
                    bundle.putString("item_name", "ad");
                    bundle.putString("content_type", "showing in splash");
                    analytics.logEvent("select_content", bundle);
                    // The ad path returns here without starting MainMenuActivity or finishing this
                    // activity.
                    return;
                }
                Intent intent = new Intent(SplashScreenActivity.this, MainMenuActivity.class);
                startActivityWithLogging(SplashScreenActivity.this, intent);
                // Finishing removes the splash from the back stack, so Back from the main menu
                // does not return here.
                SplashScreenActivity.this.finish();
            }
        }

        static void startActivityWithLogging(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is ignored and nothing is started.
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Reads activated Remote Config values and writes them into static ad flags of this and other
     * activities; later reads of those fields see the copied values.
     */
    public final void applyRemoteConfig() {
        interSplashEnabled = this.remoteConfig.getBoolean("inter_splash");
        isApplovinEnable = this.remoteConfig.getBoolean("AppLovinAdsOnOff");

        // Read the interstitial counter from the active configs, falling back to the defaults
        ConfigGetParameterHandler getHandler = this.remoteConfig.getHandler;
        // intr_counter is resolved in order: activated configs, then defaults, then 0. For
        // example, active {"intr_counter":3} gives 3, and a key missing from both gives 0 plus a
        // warning.
        ConfigContainer activeConfigs = ConfigGetParameterHandler.getConfigsFromCache(getHandler.activatedConfigsCache);
        Long activeValue = null;
        if (activeConfigs != null) {
            try {
                activeValue = activeConfigs.configsJson.getLong("intr_counter");
            } catch (JSONException ex) {
                activeValue = null;
            }
        }
        long interCounter;
        if (activeValue != null) {
            // Listeners are notified only when the value comes from the activated configs, not
            // from the defaults.
            getHandler.callListeners(ConfigGetParameterHandler.getConfigsFromCache(getHandler.activatedConfigsCache), "intr_counter");
            interCounter = activeValue;
        } else {
            Long defaultValue = null;
            ConfigContainer defaultConfigs = ConfigGetParameterHandler.getConfigsFromCache(getHandler.defaultConfigsCache);
            if (defaultConfigs != null) {
                try {
                    defaultValue = defaultConfigs.configsJson.getLong("intr_counter");
                } catch (JSONException ex) {
                }
            }
            if (defaultValue != null) {
                interCounter = defaultValue;
            } else {
                Log.w("FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "intr_counter"));
                interCounter = 0L;
            }
        }
        // The narrowing cast keeps only the low 32 bits of the long.
        MainMenuActivity.interServerClick = (int) interCounter;

        MainMenuActivity.emergencyAd = this.remoteConfig.getBoolean("inter_emergency_activity");
        MainMenuActivity.sosAd = this.remoteConfig.getBoolean("inter_disco_activity");
        MainMenuActivity.fullWhiteAd = this.remoteConfig.getBoolean("inter_white_activity");
        MainMenuActivity.colorScreenAd = this.remoteConfig.getBoolean("inter_color_activity");
        MainMenuActivity.alarmAd = this.remoteConfig.getBoolean("inter_alarm_activity");
        MainMenuActivity.ledScrollAd = this.remoteConfig.getBoolean("inter_led_activity");
        MainMenuActivity.settingAd = this.remoteConfig.getBoolean("inter_setting_activity");
        LightActivity.interTorchActive = this.remoteConfig.getBoolean("inter_torch_activity");

        MainMenuActivity.mainBanner = this.remoteConfig.getBoolean("banner_main_activity");
        MainMenuActivity.torchBanner = this.remoteConfig.getBoolean("banner_torch_activity");
        MainMenuActivity.ledBanner = this.remoteConfig.getBoolean("banner_led_activity");
        MainMenuActivity.settingBanner = this.remoteConfig.getBoolean("banner_setting_activity");
        MainMenuActivity.alarmBanner = this.remoteConfig.getBoolean("banner_alarm_activity");
        Log.d("RemoteConfigTesting", "Fetch isApplovinEnable = " + isApplovinEnable);
        Log.d("RemoteConfigTesting", "Fetch mFirebaseRemoteConfig.getBoolean(\"banner_torch_activity\") = " + this.remoteConfig.getBoolean("banner_torch_activity"));

        // Load app open ads only when they are enabled and ads have not been removed
        boolean isLoadAppOpen = this.remoteConfig.getBoolean("app_open_on_off");
        // App-open ads are set up only when ads were not purchased, remote config enables them,
        // and the application instance exists.
        if (!removeAdsPurchased && isLoadAppOpen && MyApplication.instance != null) {
            Log.d("AppOpenManager", "splash loadAppOpen =  ");
            AppOpenManager appOpenManager = new AppOpenManager(MyApplication.instance);
        } else {
            Log.d("AppOpenManager", "AppOpenManager isLoadAppOpen =  " + isLoadAppOpen);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.content_splash);
        analytics = FirebaseAnalytics.getInstance(this);


        SharedPreferences sharedPreferences = getSharedPreferences("RemoveAdsConceptual", MODE_PRIVATE);
        // The purchase flag is read before any ad work, because the ads start-up callback and
        // applyRemoteConfig both check it.
        removeAdsPurchased = sharedPreferences.getBoolean("isPurchased", false);

        start = findViewById(R.id.btn_start);
        start.setAlpha(0.3f);
        // The button is enabled later by the timer in initializeMobileAds; if that method is never
        // called, the button stays disabled.
        start.setEnabled(false);

        progressBar = findViewById(R.id.pb_sp);

        Log.i("iamin", "OnCreate");
        start.setOnClickListener(new StartClickListener());

        Context appContext = getApplicationContext();

        // ConsentManager is a lazily created shared instance built on the application context, so
        // it outlives this activity.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(appContext);
        }
        consentManager = ConsentManager.instance;

        // Request a consent info update; the callbacks report back to this activity
        ConsentUpdateCallback consentCallback = new ConsentUpdateCallback(this);
        ConsentRequestParameters.Builder requestParametersBuilder = new ConsentRequestParameters.Builder();
        // Requests are not tagged as coming from users under the age of consent.
        requestParametersBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters requestParameters = new ConsentRequestParameters(requestParametersBuilder);
        consentManager.consentInformation.requestConsentInfoUpdate(this, requestParameters,
                new ConsentUpdateSuccessListener(this, consentCallback), new ForwardingListener(consentCallback));

        // If earlier consent already allows ads, start-up happens immediately; adsInitialized
        // makes any later call a no-op.
        if (consentManager.consentInformation.canRequestAds()) {
            initializeMobileAds();
        }

        DirectExecutor executor = DirectExecutor.INSTANCE;
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        remoteConfig = ((RemoteConfigComponent) firebaseApp.componentRuntime.get(RemoteConfigComponent.class)).getDefault();
        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Remote values may be refetched as often as every 3 seconds instead of being throttled by
        // the default interval.
        configSettingsBuilder.minimumFetchInterval = 3L;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(configSettingsBuilder);
        // The settings are applied asynchronously on the config executor; the returned task is not
        // awaited.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, configSettings));

        // Parse the default values from the XML resource
        Context configContext = remoteConfig.context;
        // Each entry element with key and value children becomes one map pair. For example,
        // entry/key "inter_splash" and value "true" gives "inter_splash" → "true".
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or its value is skipped with a warning, and
                            // both are reset so they do not carry into the next entry.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag keeps whitespace between elements from
                        // being taken as key or value text.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            // On a parse error, the defaults parsed so far are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        }

        ConfigContainer defaultsContainer;
        try {
            // Defaults are wrapped with the library's defaults fetch time, an empty experiments
            // array and empty personalization metadata.
            defaultsContainer = new ConfigContainer(new JSONObject(defaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject(), 0L);
        } catch (JSONException ex) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
            Tasks.forResult(null);
            defaultsContainer = null;
        }
        if (defaultsContainer != null) {
            // Defaults are stored only if the container was built; the getters in
            // applyRemoteConfig fall back to them.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(executor, new DefaultsSetContinuation());
        }

        // Fetch and activate, then report back to this activity
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // The fetch interval comes from stored metadata, so the 3-second setting applies only once
        // the settings task has saved it; until then the library default is used.
        long minimumFetchInterval = fetchHandler.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        HashMap customHeaders = new HashMap<>(fetchHandler.customHttpHeaders);
        customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The chain fetches using the cached fetched configs, then activates them, then reports to
        // RemoteConfigListener. Because that listener is bound to this activity, Play Services
        // removes it when the activity stops.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, customHeaders))
                .onSuccessTask(executor, new FetchDoneContinuation())
                .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                .addOnCompleteListener(this, new RemoteConfigListener(SplashScreenActivity.this));
    }

    /**
     * Starts the button timer and the Mobile Ads SDK at most once; the splash interstitial load
     * starts from the SDK's ready callback.
     */
    public final void initializeMobileAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        Log.i("iaminad", "initializeMobileAdsSdk() called ");
        // The button is enabled after a fixed 5 seconds, whether or not an ad has loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start.setEnabled(true);
                start.setAlpha(100f / 100);
                progressBar.setVisibility(View.GONE);
            }
        }, 5000);

        MobileAds.initialize(SplashScreenActivity.this, initializationStatus -> {
            // Both flags are read when this callback runs, so a remote config applied before then
            // can prevent the load.
            if (!removeAdsPurchased && interSplashEnabled) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // SplashAdLoader receives this activity and handles the load result.
                InterstitialAd.load(SplashScreenActivity.this, getString(R.string.admob_instertial_splash), adRequest, new SplashAdLoader(SplashScreenActivity.this));
            }
        });
    }

    @Override
    public final void onResume() { //Resume Activity
        super.onResume();
        Log.i("iamin", "OnResume");
        // Clears the destroyed flag so clicks are handled again.
        destroyed = false;
    }

    @Override
    public final void onDestroy() { //Destroy Activity
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public final void onPause() { //Paused Activity
        super.onPause();
        Log.i("iamin", "OnPause");
    }
}
