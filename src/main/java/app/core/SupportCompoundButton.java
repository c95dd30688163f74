package app.core;

import androidx.core.widget.TintableCompoundButton;

/**
 * A compound button that keeps its own button tint below API 21.
 */
public interface SupportCompoundButton extends TintableCompoundButton {
}
