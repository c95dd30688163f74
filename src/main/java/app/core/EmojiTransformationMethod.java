/*
 * Wraps another TransformationMethod and runs EmojiCompat over the text it produces, handing focus
 * changes to the wrapped method.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod wrapped;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.wrapped = transformationMethod;
    }

    public TransformationMethod getWrapped() {
        return wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {

        // In the layout editor the raw source is returned, skipping both the wrapped method and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence transformedSource = source;
        // With no wrapped method the source itself is processed.
        if (wrapped != null) {
            transformedSource = wrapped.getTransformation(source, view);
        }

        // Text is processed only once EmojiCompat has finished loading; until then, or when the
        // text is null, it passes through unchanged.
        return transformedSource != null
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED
                ? EmojiCompat.get().process(transformedSource)
                : transformedSource;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(
                    view,
                    sourceText,
                    focused,
                    direction,
                    previouslyFocusedRect);
        }
    }
}
