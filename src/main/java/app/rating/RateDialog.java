/*
 * A non-cancelable rating dialog on a transparent window that wires a rating bar, a rate button
 * and a close button to listeners sharing this instance. The rating bar's listener writes the
 * chosen value into rating, which RateClickListener reads on tap. Both button listeners cast host
 * to ActivityHolder to reach the activity.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.ymb.ratingbar_lib.RatingBar;

public final class RateDialog extends Dialog {
    /**
     * Stays 0 until a star is chosen; RateClickListener treats 0 as no rating.
     */
    public float rating = 0;
    public RatingHost host;
    public TextView titleView;
    public TextView contentView;
    public TextView rateButton;
    public ImageView smileView;

    public RateDialog(Context context, ActivityHolder activityHolder) {
        super(context);
        this.host = activityHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rate_emoji);
        // Back presses and outside taps can't dismiss it, leaving the buttons to close it.
        setCancelable(false);

        titleView = findViewById(R.id.txtTitle);
        contentView = findViewById(R.id.txtContent);
        smileView = findViewById(R.id.imgSmile);
        rateButton = findViewById(R.id.txtRate);
        rateButton.setOnClickListener(new RateClickListener(this));

        RatingBar bar = findViewById(R.id.rating);
        bar.setOnRatingChangedListener(new RatingChangeListener(this));

        TextView closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }


}
