/*
 * Shared base for keyframe data backed by a plain list: subclasses supply createValue, while list
 * access, the static check and the text form live here.
 */
package app.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

abstract class BaseKeyframeData implements KeyframeData {

    final List keyframes;

    BaseKeyframeData(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override public List getKeyframes() {
        return keyframes;
    }

    /**
     * Empty means static, one static keyframe means static, and two or more keyframes are never
     * static.
     */
    @Override public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list gives an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
