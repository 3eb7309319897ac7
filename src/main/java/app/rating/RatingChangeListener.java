package app.rating;

import com.ymb.ratingbar_lib.RatingBar;

/**
 * Holds the dialog it was built for. It declares no methods of its own.
 */
public final class RatingChangeListener implements RatingBar.a_2 {
    public final RateDialog dialog;

    public RatingChangeListener(RateDialog dialog) {
        this.dialog = dialog;
    }

}
