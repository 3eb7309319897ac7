/*
 * LED scroller editor built around a ScrollTextView that starts scrolling "LED SCROLLER" in the
 * HIGHSPEED font and pink. Typing replaces the text, and the five colour buttons set both the view
 * colour and colorHex. The play/pause button toggles playState between 0 (scrolling) and 1
 * (paused). The display button hands the shown text, colorHex and playState to
 * DisplayLedClockActivity, and the back button opens MainMenuActivity and finishes this one.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.LogicalWork.ScrollTextView;
import com.safedk.android.utils.Logger;

import app.rating.BannerAd;

public class ScrollLedClockActivity extends AppCompatActivity {
    private Button displayButton;
    private EditText textInput;
    private ImageView blueButton;
    private ImageView playPauseButton;
    private ImageView redButton;
    private ImageView greenButton;
    private ImageView pinkButton;
    private ImageView yellowButton;
    private ScrollTextView scrollText;
    private ImageView backButton;
    /**
     * Joined with "/" and the font file name in onCreate, giving the asset path
     * fonts/HIGHSPEED.TTF.
     */
    String assetsFolder = "fonts";
    Typeface typeface;
    /**
     * Put in front of the typed text on every edit; it is empty, so the view shows exactly what
     * was typed.
     */
    String prefix = "";
    /**
     * Current colour, starting at pink to match the colour set in onCreate; edits re-apply it and
     * it is sent to the display screen.
     */
    String colorHex = "#E91E63";
    /**
     * 0 while scrolling and 1 while paused; it is sent to the display screen as the string "0" or
     * "1".
     */
    int playState = 0;

    // Logs the call before starting the activity; a null intent is ignored.
    private static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_scroller);
        // The banner loads only when ads have not been removed and MainMenuActivity's ledBanner
        // flag is set.
        if (SplashScreenActivity.removeAdsPurchased == false && MainMenuActivity.ledBanner == true){
            new BannerAd().loadBanner(ScrollLedClockActivity.this);}



        this.displayButton = findViewById(R.id.btn_display);

        this.textInput = findViewById(R.id.ed_textinput);
        this.blueButton = findViewById(R.id.blue);

        this.redButton = findViewById(R.id.red);
        this.greenButton = findViewById(R.id.green);
        this.pinkButton = findViewById(R.id.pink);
        this.yellowButton = findViewById(R.id.yello);
        this.playPauseButton = findViewById(R.id.play_pause);
        this.backButton = findViewById(R.id.iv_back);
        this.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),  assetsFolder  + "/" + "HIGHSPEED.TTF");

        this.scrollText = findViewById(R.id.scrolltext);
        this.scrollText.setText("LED SCROLLER");
        this.scrollText.setTextColor(Color.parseColor(colorHex));
        this.scrollText.startScroll();
        this.scrollText.setTypeface(this.typeface);
        // The pause icon means scrolling is running, matching playState 0.
        playPauseButton.setBackgroundResource(R.drawable.ic_pause);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent value = new Intent(ScrollLedClockActivity.this, MainMenuActivity.class);

                startActivityLogged(ScrollLedClockActivity.this, value);
                finish();
            }
        });

        this.textInput.addTextChangedListener(new TextWatcher() {


            public void afterTextChanged(Editable editable) {

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


                // Re-applies the colour stored in colorHex; the checks match only the five button
                // colours. For example, after tapping red colorHex is "#D50000" and the red branch
                // runs, while any other value leaves the colour unchanged.
                if (!colorHex.equals("#1A237E")) {
                    if (!colorHex.equals("#D50000")) {
                        if (!colorHex.equals("#004D40")) {
                            if (!colorHex.equals("#E91E63")) {
                                if (colorHex.equals("#FFFF00")) {
                                    scrollText.setTextColor(Color.parseColor("#FFFF00"));
                                }


                            } else {
                                scrollText.setTextColor(Color.parseColor("#E91E63"));
                            }


                        } else {
                            scrollText.setTextColor(Color.parseColor("#004D40"));
                        }


                    } else {
                        scrollText.setTextColor(Color.parseColor("#D50000"));
                    }


                } else {
                    scrollText.setTextColor(Color.parseColor("#1A237E"));
                }
                scrollText.setTypeface(typeface);
                // The whole input is re-read on each change, so the view always shows the prefix
                // plus the current text, not just the changed range.
                scrollText.setText(prefix + textInput.getText().toString());
                playPauseButton.setBackgroundResource(R.drawable.ic_pause);
                // Any edit calls startScroll again and resets the button to pause, so typing while
                // paused resumes playback.
                playState = 0;
                scrollText.startScroll();
            }
        });
        this.displayButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Takes the text shown, which is "LED SCROLLER" until the first edit.
                String m = scrollText.getText().toString();
                Intent intent = new Intent(ScrollLedClockActivity.this, DisplayLedClockActivity.class);



                intent.putExtra("state", "" + playState);
                intent.putExtra("color", colorHex);
                intent.putExtra("text", m);
                startActivityLogged(ScrollLedClockActivity.this, intent);
            }
        });
        // Each colour button updates the view at once and stores the same value in colorHex, so
        // later edits and the display screen use it.
        this.blueButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                scrollText.setTextColor(Color.parseColor("#1A237E"));
                colorHex = "#1A237E";
            }
        });
        this.redButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                scrollText.setTextColor(Color.parseColor("#D50000"));
                colorHex = "#D50000";
            }
        });
        this.greenButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                scrollText.setTextColor(Color.parseColor("#004D40"));
                colorHex = "#004D40";
            }
        });
        this.pinkButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                scrollText.setTextColor(Color.parseColor("#E91E63"));
                colorHex = "#E91E63";
            }
        });
        this.yellowButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                scrollText.setTextColor(Color.parseColor("#FFFF00"));
                colorHex = "#FFFF00";
            }
        });
        this.playPauseButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (playState == 0) {
                    playPauseButton.setBackgroundResource(R.drawable.ic_play);
                    playState = 1;
                    // Pause: remember the current scroll position and stop the animation.
                    Scroller scroller = scrollText.scroller;
                    // A null scroller or an already paused view skips saving the position; only
                    // the icon and playState change.
                    if (scroller != null && !scrollText.paused) {
                        scrollText.paused = true;
                        // The current x offset is kept in pausedX before the animation is aborted,
                        // since aborting moves the scroller to its end position.
                        scrollText.pausedX = scroller.getCurrX();
                        scrollText.scroller.abortAnimation();
                    }
                } else {
                    playPauseButton.setBackgroundResource(R.drawable.ic_pause);
                    playState = 0;
                    // Switches back to the pause icon and playState 0, then hands over to the
                    // view's resumeScroll.
                    scrollText.resumeScroll();
                }
            }
        });
    }
}
