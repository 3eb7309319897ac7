/*
 * Shows the "text" intent extra as scrolling text in a ScrollTextView, using the HIGHSPEED.TTF
 * asset font. The "color" extra sets the text color only when it matches one of the listed values.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.LogicalWork.ScrollTextView;

public class DisplayLedClockActivity extends AppCompatActivity {

    public ScrollTextView scrolltext;
    public String text;
    public Typeface face;
    public String colorValue = "";
    public String state;


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ledscroller);
        // The "state" extra is required, because state.equals throws on null. "color" is read only
        // when state is "0".
        colorValue = getIntent().getStringExtra("color");
        state = getIntent().getStringExtra("state");
        text = getIntent().getStringExtra("text");
        // The font is loaded from assets on every create, even when state later turns out not to
        // be "0".
        face = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/HIGHSPEED.TTF");
        scrolltext = findViewById(R.id.scrolltext);
        // For any other state nothing is set or started, so the view keeps the defaults from its
        // layout.
        if (state.equals("0")) {
            // Only five exact hex strings are applied: "#D50000" sets that color, while "#FF0000"
            // leaves the default. colorValue must be non-null here, because equals is called on
            // it.
            if (colorValue.equals("#1A237E")) {
                scrolltext.setTextColor(Color.parseColor(colorValue));
            } else if (colorValue.equals("#D50000")) {
                scrolltext.setTextColor(Color.parseColor(colorValue));

            } else if (colorValue.equals("#004D40")) {
                scrolltext.setTextColor(Color.parseColor(colorValue));

            } else if (colorValue.equals("#E91E63")) {
                scrolltext.setTextColor(Color.parseColor(colorValue));

            } else if (colorValue.equals("#FFFF00")) {
                scrolltext.setTextColor(Color.parseColor(colorValue));

            }
            scrolltext.setTypeface(face);
            scrolltext.setText(text);
            // Scrolling is started only after the typeface and the text have both been set.
            scrolltext.startScroll();
            Log.i("get", colorValue + " : status" + state + " : text" + text);
        }
    }

}
