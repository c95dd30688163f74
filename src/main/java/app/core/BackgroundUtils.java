/*
 * Static helpers that pick a transition by integer type and push corner radii into a view's
 * background when that background is a RoundedDrawable; backgrounds of any other type are left
 * alone.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundUtils {

    public static Transition2 createDefaultTransition() {
        return new ScaleTransition();
    }

    /**
     * Type 0 gives a ScaleTransition and type 1 a FadeTransition; any other value, such as 5 or
     * -1, falls back to createDefaultTransition, which is also a ScaleTransition.
     */
    public static Transition2 createTransitionByType(int type) {
        if(type == 0){
            return new ScaleTransition();
        } else if (type == 1) {
            return new FadeTransition();
        } else {
            return createDefaultTransition();
        }
    }

    public static ShapeAppearance2 createDefaultShape() {
        return new ShapeAppearance2();
    }

    public static void setCornerRadius(View view, float radius) {
        Drawable bg = view.getBackground();
        if (bg instanceof RoundedDrawable) {
            ((RoundedDrawable) bg).setCornerRadius(radius);
        }
    }

    public static void refreshCornerRadius(View view) {
        Drawable bg = view.getBackground();
        if (bg instanceof RoundedDrawable) {
            applyCornerRadius(view, (RoundedDrawable) bg);
        }
    }

    /**
     * Only a drawable that reports an inherited radius is changed, taking the value ViewUtils2
     * computes for this view; a drawable with its own radius keeps it.
     */
    public static void applyCornerRadius(View view, RoundedDrawable rd) {
        if (rd.isRadiusInherited()) {
            rd.setInheritedRadius(ViewUtils2.getInheritedRadius(view));
        }
    }
}
