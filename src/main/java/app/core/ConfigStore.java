package app.core;

/**
 * A named preferences file of the app, opened through the application context.
 */
public class ConfigStore extends PrefsStore {
    public ConfigStore(String name) {
        super(AppContextHolder.getAppContext(), name);
    }
}
