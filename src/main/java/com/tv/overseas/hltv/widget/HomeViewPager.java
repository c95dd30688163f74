package com.tv.overseas.hltv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for D-pad use: left/right move focus inside the page, turn the page when focus would
 * jump the wrong way or has no target, and shake the focused view at the first or last page.
 */
public class HomeViewPager extends ViewPager {
    public final Rect tempRect = new Rect();

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds each ancestor's offsets up to this pager so views on different pages compare in one
     * coordinate space. The passed Rect is reused; a null view gives an empty rect.
     */
    private Rect getRectInParent(Rect child, View focusedChild) {
        if (child == null) {
            // If incoming Rect is null, then create a new Rect
            child = new Rect();
        }

        if (focusedChild == null) {
            // If incoming View is null, then return empty Rect
            child.set(0, 0, 0, 0);
        } else {

            child.left = focusedChild.getLeft();
            child.right = focusedChild.getRight();
            child.top = focusedChild.getTop();
            child.bottom = focusedChild.getBottom();

            ViewParent parent = focusedChild.getParent();

            while ((parent instanceof ViewGroup) && (parent != this)) {
                ViewGroup parentGroup = (ViewGroup) parent;
                child.left += parentGroup.getLeft();
                child.right += parentGroup.getRight();
                child.top += parentGroup.getTop();
                child.bottom += parentGroup.getBottom();
                parent = parentGroup.getParent();
            }

        }

        return child;
    }

    public boolean moveNext() {
        // With no adapter, or on the last page, nothing moves and false is returned.
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    public boolean movePrevious() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    public Animation shakeAnimation;

    public final void shakeView(View view) {
        if (view != null) {
            // Loaded once and reused for every shake.
            if (shakeAnimation == null) {
                shakeAnimation = AnimationUtils.loadAnimation(getContext(), com.ralredor.player.R.anim.host_shake);
            }
            // Clearing first restarts the shake if it is already running.
            view.clearAnimation();
            view.startAnimation(shakeAnimation);
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Focus outside this pager's subtree counts as no focus, so FocusFinder searches from the
        // pager itself.
        View currentFocused = findFocus();
        if (currentFocused == this) {
            currentFocused = null;
        } else if (currentFocused != null) {
            boolean isChild = false;
            for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }

            if (!isChild) {
                currentFocused = null;
            }
        }

        // Left/right moves count as handled even when the view only shakes
        boolean handled = true;

        View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        if (nextFocused != null && nextFocused != currentFocused) {
            if (direction == View.FOCUS_LEFT) {
                // If there is nothing to the left, or this is causing us to
                // jump to the right, then what we really want to do is page left.
                final int nextLeft = getRectInParent(tempRect, nextFocused).left;
                final int currLeft = getRectInParent(tempRect, currentFocused).left;
                // A "left" target at or right of the current view means focus would wrap, so the
                // page turns instead.
                if (currentFocused != null && nextLeft >= currLeft) {
                    handled = movePrevious();
                } else {
                    // Otherwise we can move focus within the current page.
                    handled = nextFocused.requestFocus();
                }
            } else if (direction == View.FOCUS_RIGHT) {
                // If there is nothing to the right, or this is causing us to
                // jump to the left, then what we really want to do is page right.
                final int nextLeft = getRectInParent(tempRect, nextFocused).left;
                final int currLeft = getRectInParent(tempRect, currentFocused).left;
                if (currentFocused != null && nextLeft <= currLeft) {
                    handled = moveNext();
                } else {
                    // Otherwise we can move focus within the current page.
                    handled = nextFocused.requestFocus();
                }
            } else {
                handled = false;
            }
        } else if (direction == View.FOCUS_LEFT) {
            // There is no where to move focus
            // Shake the current view
            if(getCurrentItem() == 0) {
                // On the first page the key still counts as handled, so it is not passed further.
                shakeView(currentFocused);
            }else{
                // Go to previous page
                handled = movePrevious();
            }
        } else if (direction == View.FOCUS_RIGHT) {
            // There is no where to move focus
            // Shake the current view
            if(getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
                shakeView(currentFocused);
            }else{
                // Go to next page
                handled = moveNext();
            }
        } else {
            handled = false;
        }
        if (handled) {
            // The sound plays for every handled move, including a shake.
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children see the key first; the pager's own arrow handling runs only if they did not
        // consume it.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    /**
     * You can call this function yourself to have the scroll view perform scrolling from code.
     *
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean handled = false;

        // Only key-down moves focus; key-up always returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handled = arrowScroll(FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(FOCUS_RIGHT);
                    break;
            }
        }

        return handled;
    }
}
