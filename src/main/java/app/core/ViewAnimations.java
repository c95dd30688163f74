/*
 * Static view effects: animateScale brings a view to a target scale over 250 ms and sets a tag to
 * true that its end listener resets to false, and shake plays one shared shake animation loaded
 * from resources.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tv.overseas.hltv.base.R;

public class ViewAnimations {
    public static Animation shakeAnimation;

    public static void animateScale(final View view, float scale) {
        if (view == null) {
            return;
        }

        view.setTag(R.id.scale_animator_id, true);

        // Cancels any running property animation and makes the view visible before the new scale
        // starts.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(250L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setTag(R.id.scale_animator_id, false);
                    }
                });
    }

    public static void shake(View view) {
        if (view != null) {
            if (shakeAnimation == null) {
                // Loaded once with the first view's context and then reused for every later view.
                shakeAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.host_shake_y);
            }

            view.clearAnimation();
            view.startAnimation(shakeAnimation);
        }
    }
}
