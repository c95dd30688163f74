/*
 * Holds at most one Animator; setting a new one cancels the old first, while clearAnimator drops
 * the reference without cancelling.
 */
package app.core;

import android.animation.Animator;

public class AnimatorHolder {

    public Animator animator;

    /**
     * 取消当前持有的动画
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void setAnimator(Animator animator) {
        cancelAnimator();//原先的动画需要停止
        this.animator = animator;
    }

    /**
     * 置空动画引用，不取消动画
     */
    public void clearAnimator(){
        animator = null;
    }

}
