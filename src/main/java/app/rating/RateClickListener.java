/*
 * Handles the rate button using the rating the rating bar stored on the dialog. A low rating opens
 * an email to the feedback address and a high one opens the app's store page and finishes the
 * task's activities. After either path it saves a RatingDone preference and dismisses the dialog.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.safedk.android.utils.Logger;

public final class RateClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public RateClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        float rating = dialog.rating;
        // A rating of 0 means no star has been chosen yet, and the tap does nothing.
        if (rating > 0) {
            Activity activity = ((ActivityHolder) dialog.host).activity;

            // Ratings above 0 and below 4, e.g. 3.5, go to email feedback; 4 and up go to the
            // store.
            if (rating > 0 && rating < 4) {
                try {
                    String email = activity.getResources().getString(R.string.account_email);

                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
                    // set the subject and the body of the mail intent...
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Please Share your experience.");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "your_text");
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With no app able to handle mailto, startActivity throws
                    // ActivityNotFoundException and a toast is shown; the preference is still
                    // saved and the dialog dismissed.
                    startActivityLogged(activity, emailIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            } else if (rating != 0) {
                //this is play store
                final String appPackageName = activity.getPackageName();
                try {
                    // The market scheme opens a store app; if none is installed, the same page is
                    // opened over http instead.
                    startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // Finishes this activity and those below it in the task with the same affinity,
                // after the store has been launched.
                activity.finishAffinity();

            } else {
                Toast.makeText(activity, "Please rate first !", Toast.LENGTH_SHORT).show();
            }

            //save to shared
            SharedPreferences settings = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Set whichever path ran, so the stored flag says a rating was submitted, not which
            // outcome it had.
            editor.putBoolean("RatingDone", true);
            // commit writes synchronously, so the flag is on disk before the dialog is dismissed.
            editor.commit();

            dialog.dismiss();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Activity activity, Intent intent) {
        // Logged before the null check, so the line appears even when no activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
