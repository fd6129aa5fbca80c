/*
 * Point keyframe data whose animation type is chosen from the first keyframe of its list.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ListKeyframeData implements KeyframeData {

    private final List keyframes;

    public ListKeyframeData(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override public BaseKeyframeAnimation createValue() {
        // Only the first keyframe decides: static gives a PointKeyframeAnimation, otherwise a
        // PathKeyframeAnimation; an empty list throws IndexOutOfBoundsException from get(0).
        if (((Keyframe) keyframes.get(0)).isStatic()) {
            return new PointKeyframeAnimation(keyframes);
        }
        return new PathKeyframeAnimation(keyframes);
    }

    @Override public List getKeyframes() {
        return keyframes;
    }

    /**
     * Unlike BaseKeyframeData, an empty list counts as not static here.
     */
    @Override public boolean isStatic() {
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
}
