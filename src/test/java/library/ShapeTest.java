/*
 * Robolectric tests, with native graphics so that paths and bitmaps are real, for animated shape
 * contents: corner rounding, a cached shape path with trimming, trim listeners and a solid stroke.
 * Helpers build a sharp square from cubic curves and make animatable values whose single keyframe
 * runs from progress 0 to 1. Setting the shared layer's progress to 1 therefore moves every value
 * from its start to its end. Results are measured with PathMeasure, or by drawing into a bitmap
 * and reading one pixel.
 */
package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import app.shape.RoundedCornersContent;
import app.shape.ShapePathContent;
import app.shape.SolidStrokeContent;
import app.shape.TrimPathContent;
import l.CubicCurveData;
import n.AnimatableColorValue;
import n.AnimatableFloatValue;
import n.AnimatableShapeValue;
import n.RoundedCornersModel;
import n.ShapeData;
import n.ShapePath;
import n.StrokeModel;
import n.TrimPathModel;
import o.BaseLayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh layer and its progress
     * does not carry over.
     */
    private final BaseLayer layer = new BaseLayer();
    private final LottieDrawable drawable = new LottieDrawable();

    // A closed square with sharp corners. A curve's vertex and controlIn are its control points and
    // controlOut its end, so each side is a straight cubic.
    private static ShapeData square(float left, float top, float side) {
        // Corners run clockwise from the top-left; curve i goes from corner i to corner i+1, and
        // the modulo sends the last side back to the start.
        float[][] corners = {{left, top}, {left + side, top}, {left + side, top + side}, {left, top + side}};
        ArrayList<CubicCurveData> curves = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            float[] from = corners[i];
            float[] to = corners[(i + 1) % 4];
            CubicCurveData curve = new CubicCurveData();
            curve.vertex.set(from[0], from[1]);
            curve.controlIn.set(to[0], to[1]);
            curve.controlOut.set(to[0], to[1]);
            curves.add(curve);
        }
        // The start point is the first corner and the shape is closed.
        return new ShapeData(new PointF(left, top), true, curves);
    }

    // Without a composition a keyframe spans the whole progress, 0 to 1.
    private static <T> Keyframe<T> keyframe(T start, T end) {
        return new Keyframe<>(null, start, end, new LinearInterpolator(), 0f, 1f);
    }

    private static AnimatableFloatValue value(float start, float end) {
        return new AnimatableFloatValue(Collections.singletonList(keyframe(start, end)));
    }

    private ShapePathContent shapeContent(ShapeData data) {
        ShapePath shape = new ShapePath();
        // A keyframe built from one value, so the shape itself does not animate.
        shape.shape = new AnimatableShapeValue(Collections.singletonList(new Keyframe<>(data)));
        return new ShapePathContent(drawable, layer, shape);
    }

    private TrimPathContent trim(float endAtStart, float endAtFinish) {
        TrimPathModel model = new TrimPathModel();
        model.type = 1;
        model.start = value(0f, 0f);
        // Only the end moves, from 50 to 100; start and offset stay at 0, so at progress 0 half
        // the path is kept.
        model.end = value(endAtStart, endAtFinish);
        model.offset = value(0f, 0f);
        return new TrimPathContent(layer, model);
    }

    @Test
    public void roundedCornersTurnFourSharpCornersIntoEightCurves() {
        RoundedCornersModel model = new RoundedCornersModel();
        model.amount = value(10f, 10f);
        ShapeData square = square(0, 0, 40);

        ShapeData rounded = new RoundedCornersContent(drawable, layer, model).roundCorners(square);
        assertEquals(8, rounded.curves.size());
        assertTrue(rounded.closed);
        // The first corner is rounded too, so the path starts 10 before it on the left side.
        assertEquals(new PointF(0, 10), rounded.initialPoint);

        // With amount 0 the input is returned as the very same object.
        model.amount = value(0f, 0f);
        assertSame(square, new RoundedCornersContent(drawable, layer, model).roundCorners(square));

        // An open U keeps its start point sharp and rounds both inner corners: 1 + 2 + 2 curves.
        model.amount = value(10f, 10f);
        ShapeData open = square(0, 0, 40);
        // Removing the fourth side, from (0,40) back to (0,0), leaves three sides and an open path
        // with two free ends.
        open.curves.remove(3);
        open.closed = false;
        ShapeData roundedOpen = new RoundedCornersContent(drawable, layer, model).roundCorners(open);
        assertEquals(5, roundedOpen.curves.size());
        // The start stays at the sharp first corner (0,0).
        assertEquals(new PointF(0, 0), roundedOpen.initialPoint);
    }

    @Test
    public void shapePathIsTrimmedAndKeptUntilAValueChanges() {
        ShapeData square = square(0, 0, 40);
        ShapePathContent content = shapeContent(square);
        content.setContents(Collections.singletonList(trim(50f, 100f)), Collections.emptyList());
        // The perimeter is 4 × 40 = 160, and with the trim end at 50% at progress 0 the measured
        // length is 80.
        assertEquals(80f, length(content.getPath()), 0.5f);

        // A bigger square is not seen while no value has changed...
        square.curves.clear();
        // The curve list is changed in place, so the ShapeData object and its keyframe stay the
        // same.
        square.curves.addAll(square(0, 0, 80).curves);
        assertEquals(80f, length(content.getPath()), 0.5f);

        // ...and is once the layer moves on; the trim then ends at 100% and keeps the whole path.
        layer.setProgress(1f);
        // The 80-wide square is 4 × 80 = 320 long, and the trim now keeps all of it.
        assertEquals(320f, length(content.getPath()), 0.5f);
    }

    @Test
    public void trimPathTellsEveryListenerOfAChange() {
        TrimPathContent trim = trim(50f, 100f);
        int[] told = new int[2];
        trim.addListener(() -> told[0]++);
        trim.addListener(() -> told[1]++);
        // Moving the end value from progress 0 to 0.5 changes it from 50 to 75, and each listener
        // is told once.
        trim.end.setProgress(0.5f);
        assertArrayEquals(new int[]{1, 1}, told);
    }

    @Test
    public void solidStrokeDrawsInTheAnimatedColourAndItsColourFilter() {
        StrokeModel model = new StrokeModel();
        model.cap = 2;
        model.join = 2;
        model.miterLimit = 4f;
        model.opacity = 100;
        model.width = 4f;
        model.color = new AnimatableColorValue(Collections.singletonList(keyframe(Color.RED, Color.BLUE)));
        SolidStrokeContent stroke = new SolidStrokeContent(drawable, layer, model);
        // The square, passed in the second list, gives the stroke its path; it spans 10 to 50 on
        // both axes.
        stroke.setContents(Collections.emptyList(), Collections.singletonList(shapeContent(square(10, 10, 40))));

        // At progress 0 the colour keyframe is at its start, red; at progress 1 it is at its end,
        // blue.
        assertEquals(Color.RED, pixelOnTopSide(stroke));
        layer.setProgress(1f);
        assertEquals(Color.BLUE, pixelOnTopSide(stroke));

        // SRC_IN keeps the stroke's coverage but replaces its colour with green.
        stroke.addValueCallback(new LottieValueCallback<>(
                new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN)), LottieProperty.COLOR_FILTER);
        assertEquals(Color.GREEN, pixelOnTopSide(stroke));
        // The filter's animation follows the layer like the colour's.
        assertTrue(layer.animations.contains(stroke.colorFilterAnimation));
    }

    private static int pixelOnTopSide(SolidStrokeContent stroke) {
        // The 60 × 60 bitmap holds the square from 10 to 50; (30, 10) is the middle of the top
        // side, inside the 4-wide stroke that covers y 8 to 12.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Identity matrix and full alpha 255, so the pixel shows the stroke's own colour.
        stroke.draw(new Canvas(bitmap), new Matrix(), 255);
        return bitmap.getPixel(30, 10);
    }

    private static float length(Path path) {
        // false: the contour is not forced closed, so the length is that of the path as built.
        return new PathMeasure(path, false).getLength();
    }
}
