/*
 * Produces an Android Path for an animation position by blending the start and end shapes of a
 * keyframe. The optional shape modifiers are then applied to the blend, and the result is written
 * into one Path. The blend object and the Path are created once and reused on every call, so each
 * returned Path is overwritten by the next getValue call.
 */
package app.core;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation2 extends KeyframeAnimationBase<PathKeyframe, Path> {

    /**
     * Reused for every interpolation so that no new shape is allocated per frame.
     */
    public final PathKeyframe interpolatedShape = new PathKeyframe();
    public final Path path = new Path();
    /**
     * Null means no modifiers, and the blended shape is used unchanged.
     */
    public List<ShapeModifier> transforms;

    public PathKeyframeAnimation2(List<Keyframe<PathKeyframe>> keyframes) {
        super(keyframes);
    }

    /**
     * @param keyframe The keyframe that we are interpolating within.
     * @param progress Progress from the start to the end value of the keyframe.
     */
    @Override
    public Path getValue(Keyframe<PathKeyframe> keyframe, float progress) {
        PathKeyframe start = keyframe.startValue;
        PathKeyframe end = keyframe.endValue;
        interpolatedShape.interpolateBetween(start, end, progress);
        PathKeyframe shape = interpolatedShape;
        if (transforms != null) {
            // Modifiers run from the last list entry to the first, and each one gets the output of
            // the one before.
            for (int i = transforms.size() - 1; i >= 0; i--) {
                shape = transforms.get(i).modifyShape(shape);
            }
        }
        // Writes the final shape into the shared path field, which is then returned.
        PathUtils.fillPath(shape, path);
        return path;
    }

    public void setTransforms(List<ShapeModifier> transforms) {
        this.transforms = transforms;
    }
}
