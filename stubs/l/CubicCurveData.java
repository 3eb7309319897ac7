// Stand-in for lottie's CubicCurveData (renamed): one cubic segment of a shape.
package l;

import android.graphics.PointF;

public class CubicCurveData {
    // As RoundedCornersContent reads them: vertex is the segment's first control point, controlIn
    // its second control point and controlOut the point where the segment ends.
    public final PointF vertex = new PointF();
    public final PointF controlIn = new PointF();
    public final PointF controlOut = new PointF();
}
