package app.core;

import android.content.Context;

/**
 * Another name for SettingsCache.
 */
public class SpHelper extends SettingsCache {
    public SpHelper(Context context) {
        super(context);
    }
}
