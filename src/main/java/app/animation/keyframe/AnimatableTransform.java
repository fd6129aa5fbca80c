/*
 * Holds the keyframe data for one transform (anchor, position, separate X and Y position,
 * rotation, opacity, scale, skew and skew angle) in final fields set once by the constructor.
 * createAnimation hands the whole object to a TransformAnimation, which reads each part through
 * the getters. createContent returns null, so no drawable content is built from this model.
 */
package app.animation.keyframe;

import app.animation.animator.TransformAnimation;
import app.animation.content.Content;
import app.animation.layer.BaseLayer;
import app.animation.model.ContentModel;

public class AnimatableTransform implements ContentModel {

    private final ListKeyframeData anchorData;
    private final KeyframeData positionData;
    private final RotationKeyframeData rotationData;
    private final AnimatableValue positionXData;
    private final AnimatableValue positionYData;
    private final AnimatableValue opacityData;
    private final AnimatableValue skewAngleData;
    private final AnimatableValue scaleData;
    private final SkewKeyframeData skewData;

    /**
     * Passes null for all nine parts, so every getter on an instance built this way returns null.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional and do not follow the field order: the eighth is the Y position and
     * the ninth is the X position, so swapping them swaps the axes.
     */
    public AnimatableTransform(
            ListKeyframeData anchorData,
            KeyframeData positionData,
            RotationKeyframeData rotationData,
            AnimatableValue opacityData,
            SkewKeyframeData skewData,
            AnimatableValue scaleData,
            AnimatableValue skewAngleData,
            AnimatableValue positionYData,
            AnimatableValue positionXData){
        this.anchorData = anchorData;
        this.positionData = positionData;
        this.rotationData = rotationData;
        this.opacityData = opacityData;
        this.skewData =skewData;
        this.scaleData = scaleData;
        this.skewAngleData = skewAngleData;
        this.positionYData = positionYData;
        this.positionXData = positionXData;
    }

    /**
     * Each call builds a new TransformAnimation that reads from this same transform.
     */
    public TransformAnimation createAnimation() {
        return new TransformAnimation(this);
    }

    // A transform contributes no drawable content of its own.
    @Override public Content createContent(com.airbnb.lottie.n_2 drawable, BaseLayer layer) {
        return null;
    }

    public ListKeyframeData getAnchorData(){
        return anchorData;
    }

    public AnimatableValue getSkewAngleData(){
        return skewAngleData;
    }

    public SkewKeyframeData getSkewData(){
        return skewData;
    }

    public KeyframeData getPositionData(){
        return positionData;
    }

    public AnimatableValue getOpacityData(){
        return opacityData;
    }

    public RotationKeyframeData getRotationData(){
        return rotationData;
    }

    public AnimatableValue getPositionYData(){
        return positionYData;
    }

    public AnimatableValue getPositionXData(){
        return positionXData;
    }

    public AnimatableValue getScaleData(){
        return scaleData;
    }
}
