// Stand-in for lottie's ColorKeyframeAnimation (renamed): the animation of a colour property.
package j;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends ColorAnimation {

    public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
