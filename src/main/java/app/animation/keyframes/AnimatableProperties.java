/*
 * Holds the optional animatable parts of a layer: a transform provider, shape data, mask, opacity,
 * effect, rotation, position, scale and skew. It also carries one mutable hidden flag. Every part
 * is fixed at construction, and the no-argument constructor leaves all of them null, so any getter
 * may return null. createContent wraps the instance in a TransformKeyframeAnimation, while
 * toContent yields no Content at all.
 */
package app.animation.keyframes;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableProperties implements ContentModel {

    private final InAppCommandProvider transform;
    private final ShapeData shapeData;
    private final MaskProperties mask;
    private final AnimatableValue opacity;
    private final EffectProperties effect;
    private final AnimatableValue rotation;
    private final AnimatableValue position;
    private final AnimatableValue scale;
    private final AnimatableValue skew;
    /**
     * The only mutable state; it starts visible (false) and changes only through setHidden.
     */
    private boolean hidden = false;

    public AnimatableProperties() {
        // Delegates with nine nulls, so an instance built this way has no animatable values and
        // only the hidden flag is usable.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableProperties(
            InAppCommandProvider transform,
            ShapeData shapeData,
            MaskProperties mask,
            AnimatableValue opacity,
            EffectProperties effect,
            AnimatableValue rotation,
            AnimatableValue position,
            AnimatableValue scale,
            AnimatableValue skew) {
        this.transform = transform;
        this.shapeData = shapeData;
        this.mask = mask;
        this.opacity = opacity;
        this.effect = effect;
        this.rotation = rotation;
        this.position = position;
        this.scale = scale;
        this.skew = skew;
    }

    @Override
    public Content toContent(LottieDrawable drawable, LottieComposition parentLayer, BaseLayer compositionLayer) {
        // Returns null whatever the arguments are, so a caller going through the ContentModel path
        // must handle a null Content.
        return null;
    }

    public TransformKeyframeAnimation createContent() {
        // Passes this instance itself to the animation, so the animation reads whatever values
        // these getters return, nulls included.
        return new TransformKeyframeAnimation(this);
    }

    public InAppCommandProvider getTransform() {
        return transform;
    }

    public AnimatableValue getPosition() {
        return position;
    }

    public EffectProperties getEffect() {
        return effect;
    }

    public ShapeData getShapeData() {
        return shapeData;
    }

    public AnimatableValue getOpacity() {
        return opacity;
    }

    public MaskProperties getMask() {
        return mask;
    }

    public AnimatableValue getScale() {return scale;}

    public AnimatableValue getSkew() {return skew;}

    public AnimatableValue getRotation() {return rotation;}

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
