package app.animation.keyframe;

import app.animation.animator.Animation;
import app.animation.animator.KeyframeAnimation;
import app.animation.animator.StaticKeyframeAnimation;
import app.animation.value.Keyframe;

import java.util.List;

/**
 * Keyframes held as given; the list is neither copied nor checked.
 */
public class ListKeyframeData implements KeyframeData {

    private final List keyframes;

    public ListKeyframeData(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override public Animation createValue() {
        // Only the first keyframe decides the animation type, and an empty list throws here.
        if (((Keyframe) keyframes.get(0)).isStatic()) {
            return new StaticKeyframeAnimation(keyframes);
        }
        return new KeyframeAnimation(keyframes);
    }

    @Override public List getKeyframes() {
        return keyframes;
    }

    /**
     * Unlike BaseKeyframeData, an empty list does not count as static here.
     */
    @Override public boolean isStatic() {
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
}
