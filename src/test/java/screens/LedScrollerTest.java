/*
 * Robolectric tests for the scrolling LED text screen and the display screen it opens. Each test
 * starts a fresh ScrollLedClockActivity and drives its ScrollTextView by hand: frame() advances
 * the main looper's clock and then calls computeScroll, which is how the scroll position moves
 * under test. Tests read the view's scroller, paused and pausedX fields directly. They tell the
 * play and pause icons apart by the solid colour of their GradientDrawable. The display screen is
 * built from the Intent that the scroller screen fires, or from extras the test supplies.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.EditText;

import com.elrotia.color.flashlight.musiclighting.alarmclock.R;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.DisplayLedClockActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.MainMenuActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.AllActivities.ScrollLedClockActivity;
import com.elrotia.disco.music.color.shining.multiple.flashlight.LogicalWork.ScrollTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LedScrollerTest {

    private ScrollLedClockActivity activity;
    private ScrollTextView scrollText;

    @Before
    public void setUp() {
        // setupActivity runs create, start, resume and makes the activity visible, so the view is
        // laid out and has a width when the tests read it.
        activity = Robolectric.setupActivity(ScrollLedClockActivity.class);
        scrollText = activity.findViewById(R.id.scrolltext);
    }

    // The host's frame: time passes, then the view is asked for its scroll position.
    private void frame(long millis) {
        // The clock is advanced before computeScroll, so the scroller, which reads elapsed time,
        // sees millis more of its run when it is asked for the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        scrollText.computeScroll();
    }

    // The placeholder icons are solid shapes told apart by colour.
    private static int colour(Drawable icon) {
        // Throws ClassCastException if an icon is not a GradientDrawable, so changing the
        // drawables' type breaks these checks.
        return ((GradientDrawable) icon).getColor().getDefaultColor();
    }

    private int playPauseColour() {
        return colour(activity.findViewById(R.id.play_pause).getBackground());
    }

    @Test
    public void typedTextTakesTheChosenColourAndScrollsFromTheRightEdgeAgainAndAgain() {
        // The colour is picked before the text is typed; the asserts show the view follows both
        // the typed text and the chosen colour.
        activity.findViewById(R.id.red).performClick();
        ((EditText) activity.findViewById(R.id.ed_textinput)).setText("HELLO");
        assertEquals("HELLO", scrollText.getText().toString());
        assertEquals(Color.parseColor("#D50000"), scrollText.getCurrentTextColor());

        int width = scrollText.getWidth();
        assertTrue(width > 0);
        // A pass starts at minus the view width, which places the text just beyond the right edge.
        // For example, a 480 px wide view starts its scroller at x = -480.
        assertEquals(-width, scrollText.scroller.getStartX());
        frame(1000);
        int x = scrollText.getScrollX();
        // scrollX grows as the text moves left, so after one second it must be above its -width
        // start.
        assertTrue(x > -width);
        frame(1000);
        assertTrue(scrollText.getScrollX() > x);

        // Once the text has passed the left edge it starts again from the right edge.
        frame(20000);
        // 20 s is assumed to be longer than one full pass for this text and width. The scroller
        // being unfinished and back at -width shows that a new pass began on its own.
        assertFalse(scrollText.scroller.isFinished());
        assertEquals(-width, scrollText.scroller.getStartX());
    }

    @Test
    public void eachColourButtonRecoloursTheText() {
        // ids and colours are parallel arrays, so button i must set colour i. The hex string is
        // also the assert message, so a failure names the colour.
        int[] ids = {R.id.blue, R.id.red, R.id.green, R.id.pink, R.id.yello};
        String[] colours = {"#1A237E", "#D50000", "#004D40", "#E91E63", "#FFFF00"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(colours[i], Color.parseColor(colours[i]), scrollText.getCurrentTextColor());
        }
    }

    @Test
    public void playPausePausesWhereItIsAndResumesFromThere() {
        // The pause icon shows while the text scrolls, so the button matches ic_pause before the
        // first tap.
        int pauseIcon = colour(activity.getDrawable(R.drawable.ic_pause));
        assertEquals(pauseIcon, playPauseColour());
        frame(1000);
        activity.findViewById(R.id.play_pause).performClick();
        // After the tap the scroller reports finished and pausedX equals the scrollX at that
        // moment.
        assertTrue(scrollText.paused);
        assertTrue(scrollText.scroller.isFinished());
        int pausedX = scrollText.pausedX;
        assertEquals(pausedX, scrollText.getScrollX());
        assertEquals(colour(activity.getDrawable(R.drawable.ic_play)), playPauseColour());

        // Paused: time passes, nothing moves and nothing restarts.
        frame(3000);
        assertEquals(pausedX, scrollText.getScrollX());
        // frame still calls computeScroll while paused. With the scroller finished, nothing moves
        // and no new pass starts.
        assertTrue(scrollText.scroller.isFinished());

        activity.findViewById(R.id.play_pause).performClick();
        assertFalse(scrollText.paused);
        // Resuming starts the scroller from pausedX rather than from -width, so the text continues
        // where it stopped.
        assertEquals(pausedX, scrollText.scroller.getStartX());
        assertEquals(pauseIcon, playPauseColour());
        frame(500);
        // Half a second is enough for scrollX to grow past the paused position.
        assertTrue(scrollText.getScrollX() > pausedX);
    }

    @Test
    public void displayShowsTheSameTextAndColourScrolling() {
        activity.findViewById(R.id.green).performClick();
        ((EditText) activity.findViewById(R.id.ed_textinput)).setText("BIG");
        activity.findViewById(R.id.btn_display).performClick();
        // The click only records the Intent. getNextStartedActivity takes it from the shadow, and
        // the display screen is then built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayLedClockActivity.class.getName(), intent.getComponent().getClassName());

        DisplayLedClockActivity display = Robolectric.buildActivity(DisplayLedClockActivity.class, intent).setup().get();
        ScrollTextView shown = display.findViewById(R.id.scrolltext);
        assertEquals("BIG", shown.getText().toString());
        assertEquals(Color.parseColor("#004D40"), shown.getCurrentTextColor());
        assertFalse(shown.scroller.isFinished());
        // The display screen starts its own pass from minus its own view width, the same rule the
        // scroller screen follows.
        assertEquals(-shown.getWidth(), shown.scroller.getStartX());
    }

    @Test
    public void displayWithStateOneLeavesTheTextUnset() {
        // With state set to "1", the display leaves the text empty and never creates a scroller,
        // even though colour and text extras are present.
        Intent intent = new Intent(activity, DisplayLedClockActivity.class)
                .putExtra("state", "1").putExtra("color", "#D50000").putExtra("text", "BIG");
        DisplayLedClockActivity display = Robolectric.buildActivity(DisplayLedClockActivity.class, intent).setup().get();
        ScrollTextView shown = display.findViewById(R.id.scrolltext);
        assertEquals("", shown.getText().toString());
        // A null scroller, as opposed to a finished one, shows that no scrolling was ever set up.
        assertNull(shown.scroller);
    }

    @Test
    public void backOpensTheMainMenuAndFinishes() {
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the screen called finish after starting the menu.
        assertTrue(activity.isFinishing());
    }
}
