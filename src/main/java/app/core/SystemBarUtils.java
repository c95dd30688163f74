package app.core;

import android.content.Context;

public class SystemBarUtils {
    /**
     * Height in pixels of the status bar, or 0 where the system has none.
     */
    public static int getTopOffset(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
