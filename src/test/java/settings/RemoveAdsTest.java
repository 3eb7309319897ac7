/*
 * Robolectric tests for the remove-ads purchase screen. setUp resets the static purchased flag and
 * seeds o_2.prices; both are static and shared across tests, so each test starts unbought with one
 * listed price. The flow checked is this: the screen shows the price, and a tap on the buy button
 * records a payload on bp without storing anything. Only the billing client's purchase report
 * writes the preference, sets the static flag and finishes the screen.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ActivitySubscriptionRemoveAds;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.SplashScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import u.o_2;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    @Before
    public void setUp() {
        // Static state outlives each test, so it is cleared here or an earlier purchase would leak
        // into later tests.
        SplashScreenActivity.removeAdsPurchased = false;
        // The store lists the product.
        o_2.prices.clear();
        o_2.prices.put("remove_ads_flashlight", "$1.99");
    }

    @Test
    public void showsPriceAndStoresOnlyAPaidPurchase() {
        ActivitySubscriptionRemoveAds activity = Robolectric.setupActivity(ActivitySubscriptionRemoveAds.class);
        // Drains the main looper so that anything the screen posted at startup has run before the
        // label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The label is the listed price with " Only" appended; for example, "$1.99" becomes "$1.99
        // Only".
        assertEquals("$1.99 Only", activity.forLifeText.getText().toString());

        activity.trialButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = activity.getSharedPreferences("RemoveAdsConceptual", 0);
        // The payload starts with the product type and id; what follows the last colon is not
        // checked.
        assertTrue(activity.bp.purchasePayload.startsWith("inapp:remove_ads_flashlight:"));
        assertFalse(prefs.getBoolean("isPurchased", false));
        assertFalse(SplashScreenActivity.removeAdsPurchased);
        assertFalse(activity.isFinishing());

        // The test's own call: the client reports the product as bought.
        activity.bp.billingClient.purchase("remove_ads_flashlight");
        assertTrue(prefs.getBoolean("isPurchased", false));
        assertTrue(SplashScreenActivity.removeAdsPurchased);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyBeforeBillingIsReadyOnlyWarns() {
        // Only create() runs, not start or resume, so billing is not ready yet when the button is
        // tapped.
        ActivitySubscriptionRemoveAds activity = Robolectric.buildActivity(ActivitySubscriptionRemoveAds.class).create().get();
        activity.trialButton.performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        // No payload is recorded in this state, so the tap has no effect beyond the toast.
        assertNull(activity.bp.purchasePayload);
    }

    @Test
    public void cancelFinishes() {
        ActivitySubscriptionRemoveAds activity = Robolectric.setupActivity(ActivitySubscriptionRemoveAds.class);
        activity.cancelImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
