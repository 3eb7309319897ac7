/*
 * Rounds the sharp corners of an animated shape path by an animated radius. roundCorners counts
 * the output curves first, one per corner kept as is and two per corner with no handles. It then
 * fills a cached ShapeData of that size, replacing each rounded corner with two cubic segments.
 * Both passes must classify corners identically, since the second writes exactly as many curves as
 * the first counted. Radius changes invalidate the drawable so the shape is redrawn.
 */
package app.shape;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import a2.MiscUtils;
import com.airbnb.lottie.LottieDrawable;
import j.BaseKeyframeAnimation;
import l.CubicCurveData;
import n.RoundedCornersModel;
import n.ShapeData;
import o.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class RoundedCornersContent implements ShapeModifierContent, BaseKeyframeAnimation.AnimationListener {
    public final BaseKeyframeAnimation<Float, Float> radius;
    public final LottieDrawable drawable;

    /**
     * Reused output, kept while the point count stays the same, so a returned ShapeData is
     * overwritten by the next call.
     */
    @Nullable
    public ShapeData cachedPath;

    public RoundedCornersContent(LottieDrawable lottieDrawable, BaseLayer layer, RoundedCornersModel roundedCorners) {
        this.drawable = lottieDrawable;
        // Added to the layer so the radius advances with it; its changes arrive through
        // onValueChanged.
        this.radius = roundedCorners.amount.createAnimation();
        layer.addAnimation(this.radius);
        this.radius.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Do nothing.
    }

    @Override
    public ShapeData roundCorners(ShapeData shapeData) {
        ArrayList<CubicCurveData> inCurves = shapeData.curves;
        // Two or fewer curves, or a radius of 0, return the input object itself, not a copy.
        if (inCurves.size() <= 2) {
            return shapeData;
        }

        float radius = this.radius.getValue();
        if (radius == 0f) {
            return shapeData;
        }

        ArrayList<CubicCurveData> curves = shapeData.curves;
        boolean shapeClosed = shapeData.closed;

        // E.g. a closed square whose four corners have no handles gives 4 × 2 = 8; an open
        // three-curve path with no handles gives 1 + 2 + 2 = 5, since index 0 of an open path is
        // never rounded.
        int pointsCount = 0;
        for (int i = curves.size() - 1; i >= 0; i--) {
            CubicCurveData curve = curves.get(i);
            // nextCurve is the curve at index i - 1; for i = 0 wrapIndex turns -1 into the last
            // index.
            CubicCurveData nextCurve = curves.get(wrapIndex(i - 1, curves.size()));
            // For index 0 of an open path, the initial point stands in for both points of the
            // preceding curve.
            PointF prevOutVertex = i == 0 && !shapeClosed
                    ? shapeData.initialPoint : nextCurve.controlOut;
            PointF prevInPoint = i == 0 && !shapeClosed ? prevOutVertex : nextCurve.controlIn;

            PointF currentPoint = curve.vertex;
            // An open path starts at its first vertex: there is no corner to round.
            boolean closedCurve = !shapeData.closed && i == 0;
            // A corner is rounded only when the preceding curve's controlIn and controlOut and
            // this curve's vertex are the same point.
            if (prevInPoint.equals(prevOutVertex) && currentPoint.equals(prevOutVertex) && !closedCurve) {
                // The corner has no control handles, so it is rounded with 2 cubic Beziers.
                pointsCount += 2;
            } else {
                // Just add the current point
                pointsCount += 1;
            }
        }

        ShapeData newShapeData = cachedPath;
        // A new list is built only when there is no cache or the count changed; otherwise the
        // cached curves' points are overwritten below.
        if (newShapeData == null || newShapeData.curves.size() != pointsCount) {
            ArrayList<CubicCurveData> newCurves = new ArrayList<>(pointsCount);
            for (int i = 0; i < pointsCount; i++) {
                newCurves.add(new CubicCurveData());
            }
            newShapeData = new ShapeData(new PointF(), false, newCurves);
            cachedPath = newShapeData;
        }


        // Copied on every call because the cached object may have been made for a different shape.
        newShapeData.closed = shapeClosed;
        ArrayList<CubicCurveData> outCurves = newShapeData.curves;

        int startIndex = 0;

        // Moving to the very first point.
        PointF initialPoint = shapeData.initialPoint;
        // Starts at the input's initial point, moved below to the first split point if index 0 is
        // rounded.
        newShapeData.setInitialPoint(initialPoint.x, initialPoint.y);

        for (int cIndex = 0; cIndex < inCurves.size(); cIndex++) {
            // This is for not rounding the first corner if it's not the start of a shape.
            CubicCurveData curve = inCurves.get(cIndex);
            CubicCurveData nextCurve = inCurves.get(wrapIndex(cIndex - 1, inCurves.size()));
            // Two indices back; its controlOut is the far end of the edge entering the corner.
            CubicCurveData previousCurve = inCurves.get(wrapIndex(cIndex - 2, inCurves.size()));
            PointF prevOutVertex = cIndex == 0 && !shapeClosed
                    ? shapeData.initialPoint : nextCurve.controlOut;
            PointF prevInPoint = cIndex == 0 && !shapeClosed ? prevOutVertex : nextCurve.controlIn;

            PointF currentPoint = curve.vertex;
            PointF prevPrevOutPoint = previousCurve.controlOut;
            PointF currentOutPoint = curve.controlOut;
            boolean closedCurve = !shapeData.closed && cIndex == 0;
            // The counting loop's test negated; a kept corner fills one output slot.
            if (!prevInPoint.equals(prevOutVertex) || !currentPoint.equals(prevOutVertex) || closedCurve) {
                // The corner is copied unchanged.
                CubicCurveData outLineCurve1 = outCurves.get(wrapIndex(startIndex - 1, outCurves.size()));
                // When startIndex is 0 the previous slot wraps to the last output curve, the one
                // that closes the path.
                CubicCurveData outLineCurve2 = outCurves.get(startIndex);
                outLineCurve1.controlIn.set(nextCurve.controlIn.x, nextCurve.controlIn.y);
                outLineCurve1.controlOut.set(nextCurve.controlOut.x, nextCurve.controlOut.y);
                outLineCurve2.vertex.set(currentPoint.x, currentPoint.y);
                startIndex += 1;

                continue;
            }

            // The corner has no control handles, so it is rounded with 2 cubic Beziers.
            float prevVecX = prevOutVertex.x - prevPrevOutPoint.x;
            float prevVecY = prevOutVertex.y - prevPrevOutPoint.y;
            float nextVecX = currentOutPoint.x - prevOutVertex.x;
            float nextVecY = currentOutPoint.y - prevOutVertex.y;
            float prevVecMag = (float) Math.hypot(prevVecX, prevVecY);
            float nextVecMag = (float) Math.hypot(nextVecX, nextVecY);

            // The radius becomes a fraction of each edge, capped at half so corners at both ends
            // of an edge don't overlap: radius 10 on an edge of 100 gives 0.1, on an edge of 15
            // gives 0.667, capped to 0.5. A zero-length edge with a positive radius gives
            // infinity, also capped to 0.5.
            float roundedCornerMagnitude = Math.min(radius / prevVecMag, 0.5f);
            float nextRoundedCornerMagnitude = Math.min(radius / nextVecMag, 0.5f);
            // Split points on each edge, interpolated with MiscUtils.lerp between the neighbouring
            // point and the corner by those fractions.
            float roundedCornerPrev1X = MiscUtils.lerp(prevPrevOutPoint.x, prevOutVertex.x,
                    roundedCornerMagnitude, prevOutVertex.x);
            float roundedCornerPrev1Y = MiscUtils.lerp(prevPrevOutPoint.y, prevOutVertex.y,
                    roundedCornerMagnitude, prevOutVertex.y);
            float roundedCornerPrev2X = MiscUtils.lerp(currentOutPoint.x, prevOutVertex.x,
                    nextRoundedCornerMagnitude, prevOutVertex.x);
            float roundedCornerPrev2Y = MiscUtils.lerp(currentOutPoint.y, prevOutVertex.y,
                    nextRoundedCornerMagnitude, prevOutVertex.y);
            // Each control point lies on the line from its split point to the corner, 0.5519 of
            // the way toward the corner.
            float cp1x = roundedCornerPrev1X - ((roundedCornerPrev1X - prevOutVertex.x) * 0.5519f);
            float cp1y = roundedCornerPrev1Y - ((roundedCornerPrev1Y - prevOutVertex.y) * 0.5519f);
            float cp2x = roundedCornerPrev2X - ((roundedCornerPrev2X - prevOutVertex.x) * 0.5519f);
            float cp2y = roundedCornerPrev2Y - ((roundedCornerPrev2Y - prevOutVertex.y) * 0.5519f);

            // Adjust the current out-point and the previous out-point based on the rounded corner.
            CubicCurveData outCurve1 = outCurves.get(wrapIndex(startIndex - 1, outCurves.size()));
            CubicCurveData outCurve2 = outCurves.get(startIndex);

            // The slot before the corner now ends at the first split point, with both of its
            // handles there.
            outCurve1.controlIn.set(roundedCornerPrev1X, roundedCornerPrev1Y);
            outCurve1.controlOut.set(roundedCornerPrev1X, roundedCornerPrev1Y);

            // For index 0 the path now starts at the first split point, not the removed corner.
            if (cIndex == 0) {
                newShapeData.setInitialPoint(roundedCornerPrev1X, roundedCornerPrev1Y);
            }

            // The first inserted slot gets the arc's first control point, its second control point
            // and the second split point; the next slot starts at that split point.
            outCurve2.vertex.set(cp1x, cp1y);
            startIndex++;
            CubicCurveData  outCurve3 = outCurves.get(startIndex);
            outCurve2.controlIn.set(cp2x, cp2y);
            outCurve2.controlOut.set(roundedCornerPrev2X, roundedCornerPrev2Y);
            outCurve3.vertex.set(roundedCornerPrev2X, roundedCornerPrev2Y);
            startIndex++;
        }

        return newShapeData;
    }

    // Floor modulo, so that negative indices wrap around to the end of the list.
    public static int wrapIndex(int index, int size) {
        // Example: for wrapIndex(-1, 4) the quotient is 0, the signs differ and 0 ≠ -1, so the
        // quotient drops to -1 and the result is -1 + 4 = 3; wrapIndex(5, 4) gives 1 as a plain
        // remainder.
        int quotient = index / size;
        return index - ((index ^ size) < 0 && size * quotient != index ? quotient - 1 : quotient) * size;
    }
}
