// Stand-in for lottie's ShapeKeyframeAnimation (renamed): the path of a keyframe's shape after its modifiers.
package j;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import app.shape.ShapeModifierContent;
import l.CubicCurveData;
import n.ShapeData;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, Path> {
    public final Path path = new Path();
    @Nullable
    public List<ShapeModifierContent> shapeModifiers;

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        // Shapes are not morphed: a keyframe gives its start shape.
        ShapeData shape = keyframe.startValue;
        if (shapeModifiers != null) {
            for (int i = 0; i < shapeModifiers.size(); i++) {
                shape = shapeModifiers.get(i).roundCorners(shape);
            }
        }
        path.reset();
        path.moveTo(shape.initialPoint.x, shape.initialPoint.y);
        for (int i = 0; i < shape.curves.size(); i++) {
            CubicCurveData curve = shape.curves.get(i);
            // vertex and controlIn are the control points, controlOut the end (see CubicCurveData).
            path.cubicTo(curve.vertex.x, curve.vertex.y, curve.controlIn.x, curve.controlIn.y,
                    curve.controlOut.x, curve.controlOut.y);
        }
        if (shape.closed) {
            path.close();
        }
        return path;
    }
}
