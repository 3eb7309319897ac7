/*
 * First-run consent screen that onCreate shows or skips based on the "firstTimeInside" flag in the
 * "LightCallerName" preferences. When the flag is false, it forwards straight to
 * SplashScreenActivity and finishes. Otherwise it shows the policy layout, reads privacy.txt from
 * assets on a worker thread and posts the text, parsed as HTML, to the info view on the main
 * thread. getStartedClicked clears the flag, so the screen appears only until it is tapped.
 * policyClicked opens the online policy only when a connected network is found.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PrivacyScreenActivity extends Activity {

    SharedPreferences prefs;
    /**
     * Both are filled by the worker thread in onCreate, and sb is then read by the runnable it
     * posts to the main thread.
     */
    BufferedReader br = null;
    StringBuilder sb = new StringBuilder();
    TextView startButton, infoText;

    public void policyClicked(View v) {

        // No service or no active network both leave networkInfo null, which counts as offline and
        // shows the toast.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (isConnected) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit"));
            startActivityLogged(this, intent);
        } else {

            Toast.makeText(getApplicationContext(), "No interent availabe !", Toast.LENGTH_SHORT).show();
        }


    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void getStartedClicked(View v) {

        // Writing false makes the check in onCreate skip this screen on every later launch; apply
        // saves in the background.
        prefs.edit().putBoolean("firstTimeInside", false).apply();
        Intent mainIntent = new Intent(PrivacyScreenActivity.this , SplashScreenActivity.class);
        startActivityLogged(PrivacyScreenActivity.this, mainIntent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("LightCallerName", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install shows the policy.
        if (!prefs.getBoolean("firstTimeInside", true)) {

            Intent mainIntent = new Intent(PrivacyScreenActivity.this , SplashScreenActivity.class);
            startActivityLogged(PrivacyScreenActivity.this, mainIntent);
            // Finished right away so that Back from the splash does not return to this screen.
            PrivacyScreenActivity.this.finish();

        } else {
            setContentView(R.layout.activity_policy);

            ScrollView endScroll = findViewById(R.id.scrollEnd);
            startButton =  findViewById(R.id.btn_start);
            infoText =  findViewById(R.id.tv_info);

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        br = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));

                        String line;
                        // readLine drops line terminators and the lines are appended with no
                        // separator, so the text reaches the view as one string.
                        while ((line = br.readLine()) != null) {

                            sb.append(line);
                        }



                        br.close();

                    } catch (IOException e) {
                        // On a read failure the stack trace is printed and whatever was read so
                        // far is still posted to the view.
                        e.printStackTrace();
                    }

                    // The view is updated through a handler on the main looper because the text
                    // view belongs to the UI thread.
                    Handler mainHandler = new Handler(getMainLooper());
                    mainHandler.post(new Runnable () {
                        @Override
                        public void run() {

                            infoText.setText(Html.fromHtml(sb.toString().trim()));
                        }
                    });

                }
            }).start();


            CheckBox checkBox =  findViewById(R.id.checkbox);
            // Checking the box only switches the start button's background and text colour;
            // unchecking restores the consent styling.
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        startButton.setBackgroundResource(R.drawable.custum_button_green_background);
                        startButton.setTextColor(getResources().getColor(R.color.white));

                    } else {
                        startButton.setBackgroundResource(R.drawable.custum_button_consent);
                        startButton.setTextColor(getResources().getColor(R.color.colorPrimary));

                    }

                }
            });
        }

    }

}
