/*
 * Wraps an Activity as a RatingHost so the rate dialog's button listeners can reach it through a
 * cast.
 */
package app.rating;

import android.app.Activity;

public final class ActivityHolder implements RatingHost {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
