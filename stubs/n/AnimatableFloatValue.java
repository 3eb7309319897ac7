// Stand-in for lottie's AnimatableFloatValue (renamed): the keyframes of one animated number.
package n;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import j.FloatKeyframeAnimation;

public class AnimatableFloatValue {
    public final List<Keyframe<Float>> keyframes;

    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        this.keyframes = keyframes;
    }

    public FloatKeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
