/*
 * Scrolls a one-line TextView with a Scroller. startScroll places the text just off the right
 * edge, resumeScroll moves scroll x linearly from pausedX to the text's width, and computeScroll
 * starts the run again when the Scroller finishes. The paused flag guards resumeScroll, so a call
 * while a run is going does nothing; resumeScroll then clears paused.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.LogicalWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A single line of text that scrolls from the right edge to the left until it has passed, then
 * starts again. ScrollLedClockActivity pauses it by setting paused and pausedX and aborting
 * scroller.
 */
public class ScrollTextView extends TextView {
    // Milliseconds to scroll the text plus the view's width once.
    private static final int SCROLL_DURATION = 10000;

    public Scroller scroller;
    public boolean paused = true;
    public int pausedX = 0;

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        // A negative scroll x puts the start of the text at the right edge.
        pausedX = -getWidth();
        paused = true;
        resumeScroll();
    }

    public void resumeScroll() {
        if (!paused) {
            return;
        }
        int textWidth = (int) getPaint().measureText(getText().toString());
        // The text has passed when scroll x reaches its width; the speed is the same after a pause.
        int distance = textWidth - pausedX;
        // Example: view 400 px and text 600 px, starting at pausedX -400, give distance 1000 and
        // 10000 * 1000 / 1000 = 10000 ms; resuming at pausedX 100 gives 500 px in 5000 ms. The
        // long cast keeps the product from overflowing int, and max(..., 1) avoids dividing by
        // zero before layout.
        int duration = (int) ((long) SCROLL_DURATION * distance / Math.max(getWidth() + textWidth, 1));
        scroller = new Scroller(getContext(), new LinearInterpolator());
        // Each run gets a new Scroller handed to TextView, whose computeScroll reads its position
        // every frame before the override below checks isFinished.
        setScroller(scroller);
        scroller.startScroll(pausedX, 0, distance, 0, duration);
        paused = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Started before the first layout, when the right edge was still 0.
        if (oldw == 0 && !paused) {
            startScroll();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Starts again once the text has passed, unless paused.
        if (scroller != null && scroller.isFinished() && !paused) {
            startScroll();
        }
    }
}
