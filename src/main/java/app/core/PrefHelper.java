package app.core;

import android.content.Context;

/**
 * PrefsStore over the default preferences.
 */
public class PrefHelper extends PrefsStore {
    public PrefHelper(Context context) {
        super(context);
    }
}
