/*
 * Every method does nothing except the opacity and constant-state getters.
 */
package drawable.empty;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws nothing. One shared instance serves every user.
 */
public final class EmptyDrawable extends Drawable {
    public static final Drawable INSTANCE = new EmptyDrawable();

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT reports that no pixels are drawn, which matches the empty draw.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Returns a new EmptyConstantState on each call rather than null, so callers asking for a
        // constant state always get one.
        return new EmptyConstantState();
    }
}
