// Stand-in for the ymb rating bar library's RatingBar: a row of five tappable stars.
package com.ymb.ratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {

    /** Told the rating a tap chooses. */
    public interface OnRatingChangedListener {
        void onRatingChange(float rating);
    }

    private OnRatingChangedListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= 5; i++) {
            final int stars = i;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(32);
            star.setTextColor(Color.LTGRAY);
            star.setOnClickListener(v -> rate(stars));
            addView(star);
        }
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    // Colours the chosen stars and reports the rating.
    private void rate(int stars) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < stars ? Color.rgb(255, 193, 7) : Color.LTGRAY);
        }
        if (listener != null) {
            listener.onRatingChange(stars);
        }
    }
}
