// Stand-in for lottie's AnimatableColorValue (renamed): the keyframes of one animated colour.
package n;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

import j.ColorKeyframeAnimation;

public class AnimatableColorValue {
    public final List<Keyframe<Integer>> keyframes;

    public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
        this.keyframes = keyframes;
    }

    public ColorKeyframeAnimation createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
