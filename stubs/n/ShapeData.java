// Stand-in for lottie's ShapeData (renamed): a start point and the cubic segments that follow it.
package n;

import android.graphics.PointF;

import java.util.ArrayList;

import l.CubicCurveData;

public class ShapeData {
    public final PointF initialPoint;
    public boolean closed;
    public final ArrayList<CubicCurveData> curves;

    public ShapeData(PointF initialPoint, boolean closed, ArrayList<CubicCurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = curves;
    }

    public void setInitialPoint(float x, float y) {
        // A null initialPoint throws here, while lottie's ShapeData creates the point first.
        initialPoint.set(x, y);
    }
}
