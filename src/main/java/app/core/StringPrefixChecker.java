/*
 * Returns true only for non-null strings longer than six characters that start with "8". For
 * example, "8123456" passes but "812345" does not.
 */
package app.core;

public class StringPrefixChecker {
    public static boolean isEightPrefixed(String ipv6) {
        return ipv6 != null && ipv6.length() > 6 && ipv6.startsWith("8");
    }
}
