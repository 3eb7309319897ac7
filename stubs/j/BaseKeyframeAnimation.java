// Stand-in for lottie's BaseKeyframeAnimation (renamed): a value that follows a progress through keyframes.
package j;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {

    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>();
    public final List<Keyframe<K>> keyframes;
    // 0 to 1; a keyframe made without a composition spans all of it.
    public float progress;
    @Nullable
    public LottieValueCallback<A> valueCallback;

    public BaseKeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    // Every new progress is a value change for the listeners.
    public void setProgress(float progress) {
        // Lottie's setProgress returns at once when there are no keyframes, clamps progress to the
        // keyframes' span and notifies only when the value may change; here any new progress
        // notifies, unclamped.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    // The first keyframe that holds the progress, else the last one.
    public Keyframe<K> getCurrentKeyframe() {
        for (int i = 0; i < keyframes.size(); i++) {
            if (keyframes.get(i).containsProgress(progress)) {
                return keyframes.get(i);
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    // The progress inside the current keyframe through its interpolator. A keyframe without an
    // interpolator is static and stays at its start value.
    public float getInterpolatedProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        return keyframe.interpolator.getInterpolation((progress - start) / (keyframe.getEndProgress() - start));
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    protected abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
