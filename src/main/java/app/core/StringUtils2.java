package app.core;

/**
 * Another name for StringUtils.isEmpty.
 */
public class StringUtils2 {
    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
