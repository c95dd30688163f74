/*
 * Adapts a ViewGroup's overlay to OverlayTarget. The overlay is fetched once in the constructor,
 * and each add or remove call for a drawable or view is forwarded straight to it, so those items
 * are drawn above the group's own content.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewGroupOverlayWrapper implements OverlayTarget {
  public final ViewGroupOverlay overlay;

  public ViewGroupOverlayWrapper(ViewGroup viewGroup) {
    this.overlay = viewGroup.getOverlay();
  }

  @Override public void addDrawable(Drawable drawable) {
    overlay.add(drawable);
  }

  @Override public void removeDrawable(Drawable drawable) {
    overlay.remove(drawable);
  }

  @Override public void addView(View view) {
    overlay.add(view);
  }

  @Override public void removeView(View view) {
    overlay.remove(view);
  }
}
