/*
 * Keyframe animation over Float values whose createAnimation wraps the inherited keyframes in a
 * new FloatKeyframeValue on each call.
 */
package app.core;

import java.util.List;

/**
 * 对Float类型动画的进一步封装
 */
public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeValue(keyframes);
    }

}
