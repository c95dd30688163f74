package app.core;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Static facade over android.view.Gravity; every method passes its arguments through unchanged, so
 * the results match the platform exactly.
 */
public final class GravityUtils {
    /**
     * Applies a gravity constant to an object, resolving relative gravity against the
     * layout direction.
     *
     * @param gravity          The desired placement of the object, as defined by the
     *                         constants in {@link Gravity}.
     * @param w                The horizontal size of the object.
     * @param h                The vertical size of the object.
     * @param container        The frame of the containing space, in which the object
     *                         will be placed.  Should be large enough to contain the
     *                         width and height of the object.
     * @param outRect          Receives the computed frame of the object in its
     *                         container.
     * @param layoutDirection  The layout direction.
     * @see Gravity#apply(int, int, int, android.graphics.Rect, android.graphics.Rect, int)
     */
    public static void apply(int gravity, int w, int h, Rect container,
                             Rect outRect, int layoutDirection) {
        // Goes through GravityCompat, which makes the same platform call, so both entry points
        // behave the same.
        GravityCompat.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    /**
     * Returns the gravity with its relative (start/end) flags resolved against the layout direction.
     * @param gravity          The desired placement of the object, as defined by the constants in {@link Gravity}.
     * @param layoutDirection  The layout direction.
     * @return the absolute gravity.
     */
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        // Relative START and END become LEFT or RIGHT according to the direction; absolute flags
        // come back unchanged. For example, START in RTL becomes RIGHT.
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    /**
     * The nested class only forwards to Gravity; it keeps no state and adds no checks of its own.
     */
    public static class GravityCompat {

        /**
         * Apply additional horizontal and vertical offsets to a position within a larger
         * container, a sort-of reverse absolute gravity.  Useful for applying the result
         * of {@link GravityUtils#getAbsoluteGravity(int, int)}.
         *
         * @param gravity          The desired placement of the object, as defined by the
         *                         constants in {@link Gravity}.
         * @param w                The horizontal size of the object.
         * @param h                The vertical size of the object.
         * @param container        The frame of the containing space, in which the object
         *                         will be placed.  Should be large enough to contain the
         *                         width and height of the object.
         * @param xAdj             Offset to apply to the X axis.  If gravity is LEFT this
         *                         pushes it to the right; if gravity is RIGHT it
         *                         pushes it to the left; if gravity is CENTER_HORIZONTAL
         *                         this pushes it to the right or left; otherwise it is
         *                         ignored.
         * @param yAdj             Offset to apply to the Y axis.  If gravity is TOP this pushes
         *                         it down; if gravity is BOTTOM it pushes it up; if
         *                         gravity is CENTER_VERTICAL this pushes it down or up;
         *                         otherwise it is ignored.
         * @param outRect          Receives the computed frame of the object in its
         *                         container.
         * @param layoutDirection  The layout direction.
         * @see Gravity#apply(int, int, int, Rect, int, int, Rect, int) Gravity.apply()
         */
        public static void apply(int gravity, int w, int h, Rect container,
                                 int xAdj, int yAdj, Rect outRect, int layoutDirection) {
                // Example: RIGHT with w 100 and xAdj 10 in a container from 0 to 300 gives a left
                // of 190 and a right of 290. Only outRect is written; the container is read and
                // left as is.
                Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
        }

        /**
         * Apply a gravity constant to an object.  If the gravity constant specifies an absolute
         * base position (left, right, top, bottom) it is used as-is.  If the gravity constant
         * specifies a relative position (start, end) it is resolved against the layout direction
         * and then used as-is.
         *
         * @param gravity          The desired placement of the object, as defined by the
         *                         constants in {@link Gravity}.
         * @param w                The horizontal size of the object.
         * @param h                The vertical size of the object.
         * @param container        The frame of the containing space, in which the object
         *                         will be placed.  Should be large enough to contain the
         *                         width and height of the object.
         * @param outRect          Receives the computed frame of the object in its
         *                         container.
         * @param layoutDirection  The layout direction.
         * @see Gravity#apply(int, int, int, android.graphics.Rect, android.graphics.Rect, int) Gravity.apply()
         */
        public static void apply(int gravity, int w, int h, Rect container,
                                 Rect outRect, int layoutDirection) {
            // Example: CENTER with a 100x50 object in a container from (0,0) to (300,200) gives
            // outRect (100,75,200,125). The caller supplies outRect, and its old contents are
            // overwritten.
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
        }

        /**
         * Apply a gravity to constrain an object within a containing box.
         * <p>
         * If the object being constrained is larger than the container, then it
         * is clipped to fill the container (as if both left and right, or both
         * top and bottom gravity flags were specified).
         * <p>
         * This method is similar to {@link #apply(int, int, int, Rect, int, int, Rect, int)}, except
         * that it also supports the {@link Gravity#FILL_HORIZONTAL} and {@link Gravity#FILL_VERTICAL}
         * flags for filling available space.
         *
         * @param gravity          The gravity to apply, or 0 to just keep the
         *                         object where it is.
         * @param inoutObj         Supplies the current size and position of the object
         *                         which will be modified to the object's gravitated
         *                         position within the container.
         * @param container        The bounds of the containing box within which to
         *                         gravitate the object.
         * @param layoutDirection  Containing box's layout direction.
         */
        public static void applyDisplay(int gravity, Rect inoutObj,
                                        Rect container, int layoutDirection) {
            // inoutObj is both read and rewritten, so the caller's Rect is changed in place; pass
            // a copy to keep the original. A gravity of 0 leaves it where it was.
            Gravity.applyDisplay(gravity, inoutObj, container, layoutDirection);
        }
    }
}
