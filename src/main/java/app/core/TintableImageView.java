package app.core;

import androidx.core.widget.TintableImageSourceView;

/**
 * An image view that keeps its own image tint below API 21.
 */
public interface TintableImageView extends TintableImageSourceView {
}
