/*
 * Strokes sibling paths. setContents gathers the path contents that follow it in its shape group,
 * and draw strokes each of them with one shared paint under the parent matrix and a scaled alpha.
 * Style, cap, join, miter, width and the optional dash effect are set once in the constructor,
 * while alpha is reset on every draw. As an animation listener it asks the drawable to redraw when
 * a value changes.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.value.LottieValueCallback;

import j.BaseKeyframeAnimation;
import o.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths of the path contents after it with one paint. Cap, join, miter limit, opacity,
 * width and dashes are fixed when it is built; subclasses set the colour.
 */
public abstract class BaseStrokeContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final LottieDrawable lottieDrawable;
    // In percent of the parent's alpha.
    public final int opacity;
    /**
     * Filled by setContents; draw strokes them in this order.
     */
    public final List<PathContent> paths = new ArrayList<>();

    public BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                             float miterLimit, int opacity, float width, @Nullable float[] dashPattern,
                             float dashOffset) {
        this.lottieDrawable = lottieDrawable;
        this.opacity = opacity;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        paint.setStrokeWidth(width);
        // With no pattern the paint keeps no path effect, so the stroke is solid.
        if (dashPattern != null) {
            paint.setPathEffect(new DashPathEffect(dashPattern, dashOffset));
        }
    }

    @Override
    public void onValueChanged() {
        // Invalidating schedules a fresh draw that picks up the new value.
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only the contents after this one are scanned; contentsBefore is ignored, and pieces that
        // are not paths are skipped.
        for (int i = 0; i < contentsAfter.size(); i++) {
            if (contentsAfter.get(i) instanceof PathContent) {
                paths.add((PathContent) contentsAfter.get(i));
            }
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Integer maths: parentAlpha 255 with opacity 50 gives 12750 / 100 = 127, while opacity
        // 100 keeps the parent's alpha.
        paint.setAlpha(parentAlpha * opacity / 100);
        // Saving first lets restore undo the concat, so the matrix does not leak into later
        // drawing on this canvas.
        canvas.save();
        // The matrix scales the width and the dashes along with the paths.
        canvas.concat(parentMatrix);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i).getPath(), paint);
        }
        canvas.restore();
    }

    public abstract String getName();

    // Opacity, width and dashes are fixed, so the base has no animated property to hand a callback.
    public void addValueCallback(@Nullable LottieValueCallback callback, Object property) {
    }
}
