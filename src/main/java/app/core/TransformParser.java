/*
 * Reads a layer transform from JSON into an AnimatableTransform. parseTransform walks the object's
 * names, matches them against NAMES and sends each value to its value parser. It then replaces
 * every anchor, position, rotation, scale and skew value that is static and equal to the identity
 * with null, using the isDefault checks. Opacity values are kept as parsed.
 */
package app.core;

import android.graphics.PointF;

public class TransformParser {
    /**
     * The index in this list is the case number in parseTransform: a anchor, p position, s scale,
     * rz and r rotation, o opacity, so and eo start and end opacity, sk skew, sa skew angle.
     * Reordering the list breaks that mapping.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    /**
     * The anchor's value sits under the key k inside its own object.
     */
    public static final JsonReader.Options K_NAME = JsonReader.Options.of("k");

    /**
     * A null value counts as default. For a static value only the first keyframe's start value is
     * compared, here against (0, 0).
     */
    public static boolean isDefaultAnchor(AnimatableAnchor animatableAnchor) {
        return animatableAnchor == null || (animatableAnchor.isStatic() && ((PointF) ((Keyframe) animatableAnchor.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f));
    }

    /**
     * Unlike the other checks, a StaticPosition is never treated as default, so it is kept even at
     * (0, 0). Only other static positions at the origin are dropped.
     */
    public static boolean isDefaultPosition(AnimatablePosition<PointF, PointF> animatablePosition) {
        return animatablePosition == null || (!(animatablePosition instanceof StaticPosition) && animatablePosition.isStatic() && ((PointF) ((Keyframe) animatablePosition.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f));
    }

    public static boolean isDefaultRotation(AnimatableFloat animatableFloat) {
        return animatableFloat == null || (animatableFloat.isStatic() && ((Float) ((Keyframe) animatableFloat.getKeyframes().get(0)).startValue).floatValue() == 0.0f);
    }

    /**
     * The identity for scale is (1, 1), so only a static scale of exactly 1 on both axes is
     * dropped.
     */
    public static boolean isDefaultScale(AnimatableScale animatableScale) {
        return animatableScale == null || (animatableScale.isStatic() && ((ScaleXY) ((Keyframe) animatableScale.getKeyframes().get(0)).startValue).equals(1.0f, 1.0f));
    }

    /**
     * Skew angle and skew use the same rule as rotation: static and equal to 0.
     */
    public static boolean isDefaultSkewAngle(AnimatableFloat animatableFloat) {
        return animatableFloat == null || (animatableFloat.isStatic() && ((Float) ((Keyframe) animatableFloat.getKeyframes().get(0)).startValue).floatValue() == 0.0f);
    }

    public static boolean isDefaultSkew(AnimatableFloat animatableFloat) {
        return animatableFloat == null || (animatableFloat.isStatic() && ((Float) ((Keyframe) animatableFloat.getKeyframes().get(0)).startValue).floatValue() == 0.0f);
    }

    public static AnimatableTransform parseTransform(JsonReader jsonReader, AnimationContext animationContext) {
        // The caller may already have consumed the opening brace. The object is entered here, and
        // closed at the end, only when BEGIN_OBJECT is the next token.
        boolean wrappedInObject = jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT;
        if (wrappedInObject) {
            jsonReader.beginObject();
        }
        AnimatableFloat rotation = null;
        AnimatableAnchor anchorPoint = null;
        AnimatablePosition<PointF, PointF> position = null;
        AnimatableScale scale = null;
        AnimatableFloat skew = null;
        AnimatableFloat skewAngle = null;
        KeyframeList opacity = null;
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;
        while (jsonReader.hasNext()) {
            // selectName returns the index into NAMES, or -1 for an unknown key, which the default
            // branch skips together with its value.
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    // The anchor is an object whose keys other than k are skipped. If k appears
                    // twice, the last parsed anchor wins.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        if (jsonReader.selectName(K_NAME) != 0) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        } else {
                            anchorPoint = AnimatableValueParsers.parseAnchor(jsonReader, animationContext);
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 1:
                    position = AnimatableValueParsers.parsePosition(jsonReader, animationContext);
                    break;
                case 2:
                    scale = ValueParsers.parseScale(jsonReader, animationContext);
                    break;
                case 3:
                    // The warning is recorded on the context and parsing continues without error.
                    animationContext.addWarning("Lottie doesn't support 3D layers.");
                    // "rz" is then read as the rotation
                case 4:
                    rotation = ValueParsers.parseFloat(jsonReader, animationContext, false);
                    // Rotation leaves this branch with a usable first keyframe. An empty list gets
                    // a constant 0 keyframe built from the context's end frame, and a first
                    // keyframe with a null start value is replaced by the same kind of keyframe,
                    // so isDefaultRotation can read get(0).
                    if (rotation.getKeyframes().isEmpty()) {
                        rotation.getKeyframes().add(new Keyframe(animationContext, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(animationContext.getEndFrame())));
                    } else if (((Keyframe) rotation.getKeyframes().get(0)).startValue == null) {
                        rotation.getKeyframes().set(0, new Keyframe<>(animationContext, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(animationContext.getEndFrame())));
                    }
                    break;
                case 5:
                    opacity = ValueParsers.parseInteger(jsonReader, animationContext);
                    break;
                case 6:
                    startOpacity = ValueParsers.parseFloat(jsonReader, animationContext, false);
                    break;
                case 7:
                    endOpacity = ValueParsers.parseFloat(jsonReader, animationContext, false);
                    break;
                case 8:
                    skew = ValueParsers.parseFloat(jsonReader, animationContext, false);
                    break;
                case 9:
                    skewAngle = ValueParsers.parseFloat(jsonReader, animationContext, false);
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        if (wrappedInObject) {
            jsonReader.endObject();
        }
        // Identity parts become null, so AnimatableTransform receives null for anything that would
        // leave the layer unchanged. Opacity, start opacity and end opacity pass through
        // untouched.
        if (isDefaultAnchor(anchorPoint)) {
            anchorPoint = null;
        }
        if (isDefaultPosition(position)) {
            position = null;
        }
        if (isDefaultRotation(rotation)) {
            rotation = null;
        }
        if (isDefaultScale(scale)) {
            scale = null;
        }
        if (isDefaultSkew(skew)) {
            skew = null;
        }
        if (isDefaultSkewAngle(skewAngle)) {
            skewAngle = null;
        }
        // The argument order is anchor, position, scale, rotation, opacity, start opacity, end
        // opacity, skew, skew angle, which differs from the order of the locals above.
        return new AnimatableTransform(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }
}
