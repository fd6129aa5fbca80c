/*
 * Shape keyframe data that inherits list handling and builds a new ShapeKeyframeAnimation over the
 * same list on each call.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import java.util.List;

public class ShapeKeyframeData extends BaseKeyframeData {

    public ShapeKeyframeData(List keyframes) {
        super(keyframes);
    }

    @Override public BaseKeyframeAnimation createValue() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
