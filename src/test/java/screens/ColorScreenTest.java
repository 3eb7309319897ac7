/*
 * Robolectric tests for the three-tab colour screen. Each test builds the activity through a
 * controller, finds its pages in the fragment manager by class, and reads the colour of each
 * page's background view after real time has passed. The page timers tick on java.util.Timer
 * threads, so the colour checks sleep and then drain the main looper to run what those threads
 * posted. timers() and pageTimersEndOnDestroy are public and static and accept any activity
 * controller. tearDown destroys any controller a test stored, so no timer thread outlives its
 * test.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ClockColorActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.clock.ColorFirstFragment;
import app.clock.ThirdSecondColorFragment;
import app.clock.TwoColorBlinkFragment;

@RunWith(RobolectricTestRunner.class)
public class ColorScreenTest {

    /**
     * Set only by tests that keep the screen alive. It stays null in pageTimersEndWithTheScreen,
     * which destroys its own controller, so tearDown skips it there.
     */
    private ActivityController<ClockColorActivity> controller;
    private ClockColorActivity activity;

    // Destroying the pages cancels their timers.
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The live threads of java.util.Timer. */
    public static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches by name prefix because java.util.Timer names its threads "Timer-" plus a
            // counter, so any other thread named this way would also be counted.
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** Each page starts one timer with its view; all of them end when the screen is destroyed. */
    public static void pageTimersEndOnDestroy(ActivityController<?> screen) throws InterruptedException {
        // Snapshots the threads before setup so that only threads started by creating, starting
        // and resuming the screen remain after the set difference. A timer left running by an
        // earlier test is in both sets and drops out.
        Set<Thread> before = timers();
        screen.setup();
        Set<Thread> pageTimers = timers();
        pageTimers.removeAll(before);
        // Exactly two new timer threads must appear after setup, so a missing page timer or an
        // extra stray thread fails here.
        assertEquals(2, pageTimers.size());
        screen.pause().stop().destroy();
        for (Thread timer : pageTimers) {
            // Waits at most one second for each thread to end after destroy, so a thread still
            // alive fails the test instead of hanging it.
            timer.join(1000);
            assertFalse(timer.isAlive());
        }
    }

    // The pages' timers run on their own threads: let a few 90 ms ticks pass, then run what they posted.
    private static int colourAfterTicks(View background) throws InterruptedException {
        // 250 ms spans ticks at about 90 and 180 ms, so at least one colour change has been
        // posted. idle then runs every posted change on the main looper before the colour is read.
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the page background is a ColorDrawable; any other drawable makes the cast throw.
        return ((ColorDrawable) background.getBackground()).getColor();
    }

    /**
     * Returns the first fragment of the given class that the activity's fragment manager currently
     * holds. A page the pager has not created yet fails the test, with its class name in the
     * message.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void pageTimersEndWithTheScreen() throws Exception {
        // The controller is not stored in the field because the helper destroys it itself.
        pageTimersEndOnDestroy(Robolectric.buildActivity(ClockColorActivity.class));
    }

    @Test
    public void threeTabsAndTheFirstPageChangesColourAsItsTimerTicks() throws Exception {
        controller = Robolectric.buildActivity(ClockColorActivity.class).setup();
        activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Tab 0 is selected after setup, so the first page is the one whose timer is observed.
        assertEquals(0, tabs.getSelectedTabPosition());

        View background = page(ColorFirstFragment.class).background;
        int first = colourAfterTicks(background);
        int second = colourAfterTicks(background);
        // An alpha of 255 means the painted colour is opaque.
        assertEquals(255, Color.alpha(first));
        // Two reads about 250 ms apart must differ, which shows the timer keeps repainting rather
        // than painting once.
        assertNotEquals(first, second);
    }

    @Test
    public void secondTabBlinksTwoColoursAndThirdTabAnimates() throws Exception {
        controller = Robolectric.buildActivity(ClockColorActivity.class).setup();
        activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The first child of the TabLayout is the strip that holds one view per tab, so its
        // children 1 and 2 are the second and third tabs.
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);

        tabStrip.getChildAt(1).performClick();
        // Drains the main looper so the tab selection reaches the ViewPager before its current
        // item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        View blink = page(TwoColorBlinkFragment.class).background;
        int first = colourAfterTicks(blink);
        int second = colourAfterTicks(blink);
        // Each batch of ticks paints one colour and flips the phase, so batches alternate.
        assertTrue(Arrays.asList(Color.parseColor("#DD2C00"), Color.parseColor("#E1BEE7")).contains(first));
        assertTrue(Arrays.asList(Color.parseColor("#DD2C00"), Color.parseColor("#E1BEE7")).contains(second));
        // Both reads fall within the two-colour set but are unequal, which shows the page
        // alternates rather than holding one colour.
        assertNotEquals(first, second);

        tabStrip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The third page is checked only by the Animation on its background after the switch, not
        // by its colours.
        assertNotNull(page(ThirdSecondColorFragment.class).background.getAnimation());
    }
}
