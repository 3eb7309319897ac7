/*
 * Dialog button handler that dismisses the dialog and then finishes the main menu activity it was
 * built with. Whichever button it is attached to ends that screen.
 */
package ads.callbacks;

import android.content.DialogInterface;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final MainMenuActivity activity;

    public ExitClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
