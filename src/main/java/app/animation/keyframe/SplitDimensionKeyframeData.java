package app.animation.keyframe;

import app.animation.animator.Animation;
import app.animation.animator.SplitDimensionKeyframeAnimation;

import java.util.List;

public class SplitDimensionKeyframeData implements KeyframeData {

    private final AnimatableValue xData;
    private final AnimatableValue yData;

    public SplitDimensionKeyframeData(AnimatableValue xData, AnimatableValue yData) {
        this.xData = xData;
        this.yData = yData;
    }

    /**
     * Each axis builds its own animation, passed x first, then y.
     */
    @Override public Animation createValue() {
        return new SplitDimensionKeyframeAnimation(xData.createAnimation(), yData.createAnimation());
    }

    /**
     * Keyframes exist only per axis, so asking for a combined list always throws.
     */
    @Override public List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    /**
     * Static only when neither axis changes.
     */
    @Override public boolean isStatic() {
        return xData.isStatic() && yData.isStatic();
    }
}
