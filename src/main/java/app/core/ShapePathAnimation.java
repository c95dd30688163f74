/*
 * Keyframe animation over ShapePathData; createValue passes the inherited keyframes to a new
 * PathAnimationValue that produces Path values.
 */
package app.core;

import android.graphics.Path;

import java.util.List;

public class ShapePathAnimation extends ValueAnimationBase<ShapePathData, Path> {
    public ShapePathAnimation(List<TimedKeyframe<ShapePathData>> keyframes) {
        super(keyframes);
    }

    @Override
    public PathAnimationValue createValue() {
        return new PathAnimationValue(this.keyframes);
    }

}
