/*
 * Static helpers with no state. pick returns one of two arguments; choose, getOrDefault and
 * refreshMinutes pass straight through to it. isEmpty treats null and zero-length text alike.
 */
package app.core;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Small helpers: a choice between two values, emptiness and colours.
 */
public class StringUtils {
    /**
     * whenTrue if condition holds, else whenFalse.
     */
    public static <T> T pick(boolean condition, T whenTrue, T whenFalse) {
        // Both arguments are evaluated before the call, so neither side is lazy.
        return condition ? whenTrue : whenFalse;
    }

    public static <T> T choose(boolean condition, T whenTrue, T whenFalse) {
        return pick(condition, whenTrue, whenFalse);
    }

    public static <T> T getOrDefault(boolean condition, T whenTrue, T whenFalse) {
        return pick(condition, whenTrue, whenFalse);
    }

    public static <T> T refreshMinutes(boolean condition, T whenTrue, T whenFalse) {
        return pick(condition, whenTrue, whenFalse);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int getColor(int colorRes) {
        // The colour is resolved against the application context, so no activity theme applies.
        return ContextCompat.getColor(AppContextHolder.getAppContext(), colorRes);
    }
}
