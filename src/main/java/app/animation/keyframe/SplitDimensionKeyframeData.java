/*
 * Joins separate X and Y animatable values into one keyframe source, building a
 * SplitDimensionPathKeyframeAnimation from an animation made for each axis.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.List;

public class SplitDimensionKeyframeData implements KeyframeData {

    private final AnimatableValue xData;
    private final AnimatableValue yData;

    public SplitDimensionKeyframeData(AnimatableValue xData, AnimatableValue yData) {
        this.xData = xData;
        this.yData = yData;
    }

    @Override public BaseKeyframeAnimation createValue() {
        // Each call creates fresh animations for both axes; a null axis value throws
        // NullPointerException here.
        return new SplitDimensionPathKeyframeAnimation(xData.createAnimation(), yData.createAnimation());
    }

    @Override public List getKeyframes() {
        // There is no single keyframe list to return, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override public boolean isStatic() {
        // Static only when both axes are static; one changing axis makes the whole value change.
        return xData.isStatic() && yData.isStatic();
    }
}
