// Stand-in for lottie's ValueCallbackKeyframeAnimation (renamed): a value that only its callback gives.
package j;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

public class ValueCallbackKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    @Nullable
    public final A valueCallbackValue;

    public ValueCallbackKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A valueCallbackValue) {
        super(Collections.<Keyframe<K>>emptyList());
        this.valueCallback = valueCallback;
        this.valueCallbackValue = valueCallbackValue;
    }

    // There are no keyframes: the callback answers, with the fixed value as start and end.
    @Override
    public A getValue() {
        return valueCallback.getValueInternal(0f, 0f, valueCallbackValue, valueCallbackValue, progress, progress, progress);
    }

    @Override
    protected A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
