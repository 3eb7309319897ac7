/*
 * Robolectric tests for the first-run policy screen. On the first launch the screen loads the
 * policy text off the main thread and recolours the start button as the checkbox is ticked and
 * unticked. Tapping start saves a flag and opens the splash screen. A later launch reads that flag
 * and goes straight to the splash screen without showing its layout. The policy link opens a
 * browser Intent when a network is active and shows a toast when there is none.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.PrivacyScreenActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The first-run policy screen. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void firstRunShowsPolicyThenStartSavesFlagAndLaterLaunchesSkipIt() throws Exception {
        PrivacyScreenActivity activity = Robolectric.setupActivity(PrivacyScreenActivity.class);
        TextView info = activity.findViewById(R.id.tv_info);
        // The policy is read on a worker thread and posted to the main looper.
        for (int i = 0; i < 500 && info.getText().length() == 0; i++) {
            // Polls up to 500 times, 10 ms apart, for about five seconds in all, and stops as soon
            // as the text view is no longer empty.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(info.getText().toString().startsWith("Privacy Policy"));
        // No raw <p> tag remains, so the policy markup has been turned into plain text before
        // display.
        assertFalse(info.getText().toString().contains("<p>"));

        TextView start = activity.findViewById(R.id.btn_start);
        CheckBox checkBox = activity.findViewById(R.id.checkbox);
        checkBox.performClick();
        // Ticked, the button has the 0xFF2E7D32 fill with white text; unticked, it returns to
        // 0xFFE0E0E0 with the primary text colour.
        assertEquals(0xFF2E7D32, ((GradientDrawable) start.getBackground()).getColor().getDefaultColor());
        assertEquals(activity.getResources().getColor(R.color.white), start.getCurrentTextColor());
        checkBox.performClick();
        assertEquals(0xFFE0E0E0, ((GradientDrawable) start.getBackground()).getColor().getDefaultColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), start.getCurrentTextColor());

        start.performClick();
        // getBoolean defaults to true here, so the assert passes only if the flag was written as
        // false.
        assertFalse(activity.getSharedPreferences("LightCallerName", Context.MODE_PRIVATE).getBoolean("firstTimeInside", true));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second launch in the same test shares the preferences, so the saved flag makes it
        // redirect at once.
        PrivacyScreenActivity later = Robolectric.setupActivity(PrivacyScreenActivity.class);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        // tv_info cannot be found, which shows the layout was never set before the screen
        // finished.
        assertNull(later.findViewById(R.id.tv_info));
    }

    @Test
    public void policyLinkOpensBrowserOnlineElseToasts() {
        PrivacyScreenActivity activity = Robolectric.setupActivity(PrivacyScreenActivity.class);
        activity.findViewById(R.id.tv_policy).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the link's scheme is checked, not its address.
        assertEquals("https", browser.getData().getScheme());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.tv_policy).performClick();
        // With no network, no Intent is started and a toast is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No interent availabe !", ShadowToast.getTextOfLatestToast());
    }
}
