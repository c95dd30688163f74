/*
 * A focusable container that, on gaining focus, slides an inner view across its full width while
 * fading it, and stops the slide when focus is lost. The constructors inflate the tag layout into
 * this view and register the view as its own focus listener. onFocusChange then calls
 * playSlideAnimation or cancelAnimation.
 */
package com.tv.overseas.hltv.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tv.overseas.hltv.R;

public class ImgConstraintLayout extends ConstraintLayout implements View.OnFocusChangeListener {
    /**
     * Holds only the latest animator, because each focus gain replaces it.
     */
    public ValueAnimator animator;

    public ImgConstraintLayout(Context context) {
        this(context, null);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_new_tag, this);
        setFocusable(true);
        setOnFocusChangeListener(this);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (view == null) {
            return;
        }

        if (focus) {
            View slideView = view.findViewById(R.id.fl_live_name_content);
            playSlideAnimation(slideView);
        } else {
            cancelAnimation();
        }
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void playSlideAnimation(final View target) {
        target.bringToFront();

        int width = getWidth();
        int paddingLeft = 15;
        // Runs from the view's width plus 15 px off the left edge to the same distance off the
        // right, so the target crosses the whole view.
        animator = ValueAnimator.ofFloat(-(width + paddingLeft), (width + paddingLeft));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float move = (float) valueAnimator.getAnimatedValue();
                target.setTranslationX(move);

                // Alpha peaks mid-slide: n = move / width, a = 1 - |n|, and alpha = a / 2 + 0.3.
                // At move 0 alpha is 0.8, and at move = width it is 0.3. With width 355, the end
                // value 370 gives a ≈ -0.042 and alpha ≈ 0.279.
                float n = move / width;
                float a = 1.0f;
                if (n > 0) {
                    a -= n;
                } else {
                    a += n;
                }
                double alpha = (a / 2) + 0.3d;
                target.setAlpha((float) alpha);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                target.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator also calls onAnimationEnd after cancel, so losing focus hides the
                // target as well.
                target.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        // width / 355 is integer division, so the duration changes in steps: width 300 gives 0.75
        // (750 ms), widths 355 to 709 give 1.0 (1000 ms), and width 710 gives 1.25 (1250 ms).
        float delt = ((width / 355) - 1) * 0.25f + 1.0f;
        float duration = 1000 * delt;
        animator.setDuration((long) duration);
        // The slide waits 300 ms after focus arrives before it moves.
        animator.setStartDelay(300);
        animator.start();
    }
}
