package app.animation.keyframe;

import app.animation.animator.Animation;

import java.util.List;

/**
 * Source of keyframes that can build an animation and report whether its value stays fixed.
 */
public interface KeyframeData {

    Animation createValue();

    List getKeyframes();

    boolean isStatic();
}
