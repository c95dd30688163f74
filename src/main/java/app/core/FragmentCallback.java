package app.core;

/**
 * How a page tells its host that focus leaves it or that one of its items was chosen. Hosts name
 * the two calls in several ways; each default hands on to the next name.
 */
public interface FragmentCallback {
    default void onLeave() {
        onBack();
    }

    default void onBack() {
        onExit();
    }

    default void onExit() {
    }

    default void onViewClick(int index) {
        onSelect(index);
    }

    default void onSelect(int index) {
        onPageSelected(index);
    }

    default void onPageSelected(int position) {
    }
}
