package app.core;

/**
 * Whether list items take focus (ItemFocusBinder). The app is driven by a remote's keys, so
 * focus navigation is always on.
 */
public final class FocusSettings {
    private static final FocusSettings INSTANCE = new FocusSettings();

    public static FocusSettings getInstance() {
        return INSTANCE;
    }

    public boolean isFocusEnabled() {
        return true;
    }
}
