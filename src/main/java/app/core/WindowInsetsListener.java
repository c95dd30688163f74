/*
 * Callback given a view and its insets, returning the insets to use.
 */
package app.core;

import android.view.View;

public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsetsCompat);
}
