package app.animation.keyframe;

import app.animation.animator.Animation;
import app.animation.animator.ShapeKeyframeAnimation;

import java.util.List;

public class ShapeKeyframeData extends BaseKeyframeData {

    public ShapeKeyframeData(List keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new animation over the same shared keyframe list.
     */
    @Override public Animation createValue() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
