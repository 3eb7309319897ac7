/*
 * Turns vertical drags into a stepped value. onTouchEvent follows the finger in pixels (position),
 * rounds position to the nearest step to get value, and only when the step changes does it vibrate
 * and notify the listener. onDraw offsets its lines by position so the wheel seems to turn. Reset
 * and finger-up both rebuild position from value, so the drawing always matches the stored step.
 */
package com.elrotia.disco.music.color.shining.multiple.flashlight.Scrollwheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel dragged up and down. Its value moves in steps of 0.25 between -1 and 1 (up is higher)
 * and always rests on a step; the listener hears each new step.
 */
public class Wheel extends View {

    public interface ScrollListener {
        void onScroll(float value);
    }

    public ScrollListener scrollListener;
    public boolean vibrationEnabled = true;
    public float value = 0;
    // Drag distance of one step, and the wheel's drawn position in pixels (follows the finger).
    public final float stepPixels;
    public float position = 0;
    public float downY;
    public float downPosition;
    public final Paint paint = new Paint();

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        stepPixels = 32 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public float getValue() {
        return value;
    }

    // Back to 0; the listener hears it like any other step.
    public void Reset() {
        value = 0;
        position = 0;
        invalidate();
        if (scrollListener != null) {
            scrollListener.onScroll(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up lowers y, so downY - y is positive and raises position. The drag is
                // measured from where the finger went down and added to downPosition, so a new
                // drag carries on from the last rest point. Clamping to ±4 steps keeps value
                // within -1..1.
                position = Math.max(-4 * stepPixels, Math.min(4 * stepPixels, downPosition + downY - event.getY()));
                // Example: at density 2, stepPixels is 64. Position 100 gives round(1.5625) = 2
                // and value 0.5; position -31 gives round(-0.48) = 0 and value 0.
                float step = Math.round(position / stepPixels) * 0.25f;
                if (step != value) {
                    value = step;
                    if (vibrationEnabled) {
                        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                    }
                    if (scrollListener != null) {
                        scrollListener.onScroll(value);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back onto the step it rests on.
                position = value / 0.25f * stepPixels;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ridges half a step apart, moving with the wheel.
        float spacing = stepPixels / 2;
        // The double modulo keeps shift in [0, spacing) for negative positions too: position -10
        // with spacing 16 gives (-10 % 16 + 16) % 16 = 6.
        float shift = ((position % spacing) + spacing) % spacing;
        for (float y = getHeight() - shift; y > 0; y -= spacing) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
