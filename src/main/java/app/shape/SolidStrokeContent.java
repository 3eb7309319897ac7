/*
 * Draws a stroke in one animated color, with BaseStrokeContent doing the stroking. It converts the
 * model's cap and join codes to Paint values for the base class and sets the paint color, plus an
 * optional color filter, before each draw. Value callbacks can override the color or install a
 * color filter animation registered on the layer.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import j.ColorKeyframeAnimation;
import j.ValueCallbackKeyframeAnimation;
import n.StrokeModel;
import o.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public final class SolidStrokeContent extends BaseStrokeContent {
    public final String name;
    public final BaseLayer layer;
    public final boolean hidden;
    public final ColorKeyframeAnimation colorAnimation;

    @Nullable
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public SolidStrokeContent(LottieDrawable drawable,
                              BaseLayer layer,
                              StrokeModel stroke) {
        super(drawable, layer, toPaintCap(stroke.cap), toPaintJoin(stroke.join),
                stroke.miterLimit, stroke.opacity, stroke.width, stroke.lineDashPattern,
                stroke.dashOffset);
        this.layer = layer;
        name = stroke.name;
        hidden = stroke.hidden;

        colorAnimation = stroke.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    // The cap type is 1-based; 0 means no value.
    private static Paint.Cap toPaintCap(int cap) {
        // 0 throws; 1 is BUTT, 2 ROUND, and any other value, e.g. 3, gives SQUARE.
        if (cap == 0) {
            throw new NullPointerException();
        }
        switch (cap) {
            case 1:
                return Paint.Cap.BUTT;
            case 2:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    // The join type is 1-based; 0 means no value.
    private static Paint.Join toPaintJoin(int join) {
        // 0 throws; 1 is MITER, 2 ROUND, 3 BEVEL, and any other value gives null.
        if (join == 0) {
            throw new NullPointerException();
        }
        switch (join) {
            case 1:
                return Paint.Join.MITER;
            case 2:
                return Paint.Join.ROUND;
            case 3:
                return Paint.Join.BEVEL;
            default:
                return null;
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke skips both the paint setup and the base drawing.
        if (hidden) {
            return;
        }

        // The color is read again on each draw from the current keyframe and interpolated
        // progress.
        paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(),
                colorAnimation.getInterpolatedProgress()));
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addValueCallback(@Nullable LottieValueCallback callback, Object property) {
        // The base class sees every property first; only stroke color and color filter are handled
        // here.
        super.addValueCallback(callback, property);

        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer before being replaced, so the
            // layer stops updating it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // A null callback removes the color filter animation instead of installing one.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation =
                        new ValueCallbackKeyframeAnimation<>(callback, null);

                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
