package app.core;

/**
 * Work the main screen starts once it is built (MainActivity gets it through TheRouter.get).
 */
public interface StartupService {
    void start();
}
