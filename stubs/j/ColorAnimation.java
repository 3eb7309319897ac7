// Stand-in for lottie's colour keyframe animation (renamed): a colour between a keyframe's two colours.
package j;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorAnimation extends BaseKeyframeAnimation<Integer, Integer> {

    public ColorAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    // A value callback's colour wins over the keyframe's.
    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (valueCallback != null) {
            // Passes the interpolated progress as the linear one too; Lottie passes the
            // uninterpolated keyframe progress there.
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, keyframeProgress, progress);
            if (value != null) {
                return value;
            }
        }
        return GammaEvaluator.evaluate(keyframeProgress, keyframe.startValue, keyframe.endValue);
    }
}
