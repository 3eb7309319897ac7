// Stand-in for lottie's AnimatableShapeValue (renamed): the keyframes of one animated shape.
package n;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableShapeValue {
    public final List<Keyframe<ShapeData>> keyframes;

    public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
        this.keyframes = keyframes;
    }
}
