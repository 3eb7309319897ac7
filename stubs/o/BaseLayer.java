// Stand-in for lottie's BaseLayer (renamed): holds a layer's animations and moves them with its progress.
package o;

import java.util.ArrayList;
import java.util.List;

import j.BaseKeyframeAnimation;

public class BaseLayer {
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframeAnimation<?, ?> newAnimation) {
        // Null is added too, while lottie's BaseLayer returns early on a null animation.
        animations.add(newAnimation);
    }

    public void removeAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.remove(animation);
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }
}
