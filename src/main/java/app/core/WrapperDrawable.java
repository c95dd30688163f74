package app.core;

import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * A drawable that draws another one, which can be read and replaced.
 */
public interface WrapperDrawable extends WrappedDrawable {
}
