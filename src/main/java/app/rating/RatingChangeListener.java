package app.rating;

import com.ymb.ratingbar_lib.RatingBar;

/**
 * Passes the rating a tap on the bar chooses to the dialog, where the rate button reads it.
 */
public final class RatingChangeListener implements RatingBar.OnRatingChangedListener {
    public final RateDialog dialog;

    public RatingChangeListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChange(float rating) {
        dialog.rating = rating;
    }
}
