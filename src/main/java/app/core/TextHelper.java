package app.core;

/**
 * Another name for StringUtils.isEmpty.
 */
public class TextHelper {
    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
