package app.core;

/**
 * A loading view that a page shows while its data loads and hides when it has arrived.
 */
public interface LoadingIndicator {
    void show();

    void hide();
}
