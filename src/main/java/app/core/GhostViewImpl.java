/*
 * Reaches the hidden android.view.GhostView through reflection. addGhost creates a ghost of a view
 * inside a parent with a matrix and returns a wrapper whose setVisibility forwards to the ghost;
 * removeGhost removes it. The class and each method are cached in static fields, with a fetched
 * flag per lookup so a failed lookup is not retried. A missing method makes addGhost return null
 * and removeGhost do nothing.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GhostViewImpl implements ViewOverlayCallback {

    public final View view;

    /**
     * Cached reflective handles; the paired boolean records that the lookup ran, whether or not it
     * succeeded.
     */
    public static Class<?> ghostViewClass;
    public static boolean ghostViewClassFetched;

    public static Method addGhostMethod;
    public static boolean addGhostFetched;

    public static Method removeGhostMethod;
    public static boolean removeGhostFetched;

    public GhostViewImpl(View ghostView) {
        this.view = ghostView;
    }

    public static ViewOverlayCallback addGhost(View view, ViewGroup viewParent,
                                               Matrix matrix) {
        ensureAddGhostMethod();
        if (addGhostMethod != null) {
            try {
                View ghostView =
                        (View) addGhostMethod.invoke(null, view, viewParent, matrix);
                return new GhostViewImpl(ghostView);
            } catch (IllegalAccessException e) {
                
            } catch (InvocationTargetException e) {
                // Failures thrown inside GhostView are rethrown unchecked with their original
                // cause. An access failure falls through to return null.
                throw new RuntimeException(e.getCause());
            }
        }
        return null;
    }

    public static void ensureAddGhostMethod() {
        if (!addGhostFetched) {
            try {
                ensureGhostViewClass();
                addGhostMethod =
                        ghostViewClass.getDeclaredMethod("addGhost", View.class, ViewGroup.class, Matrix.class);
                addGhostMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                
            }
            // Set after the attempt so a missing method is not searched for again.
            addGhostFetched = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public static void ensureGhostViewClass() {
        if (!ghostViewClassFetched) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException e) {
                
            }
            ghostViewClassFetched = true;
        }
    }

    public static void ensureRemoveGhostMethod() {
        if (!removeGhostFetched) {
            try {
                ensureGhostViewClass();
                removeGhostMethod = ghostViewClass.getDeclaredMethod("removeGhost", View.class);
                removeGhostMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                
            }
            removeGhostFetched = true;
        }
    }

    public static void removeGhost(View view) {
        ensureRemoveGhostMethod();
        if (removeGhostMethod != null) {
            try {
                removeGhostMethod.invoke(null, view);
            } catch (IllegalAccessException e) {
                
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    @Override
    public void attachView(ViewGroup viewGroup, View view) {
        
    }
}
