/*
 * Lazily created process-wide holder for two flags, enabled and loaded. getInstance uses
 * double-checked locking on the volatile instance field so only one object is built.
 */
package app.core;

public class FlagStore {

    public static volatile FlagStore instance;

    public boolean enabled = false;

    public boolean loaded = false;

    public static FlagStore getInstance() {
        if (instance == null) {
            synchronized (FlagStore.class) {
                if (instance == null) {
                    instance = new FlagStore();
                }
            }
        }
        return instance;
    }

    public void setLoaded(boolean load) {
        this.loaded = load;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
