/*
 * Contract for keyframe data that builds an animation and reports whether it changes.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface KeyframeData {

    BaseKeyframeAnimation createValue();

    List getKeyframes();

    boolean isStatic();
}
