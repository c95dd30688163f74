/*
 * Forwards the P2P engine's log calls to Logger2. e joins its parts with spaces, so e("a", "b")
 * logs "a b".
 */
package app.core;

import com.google.gson.JsonObject;

/**
 * The P2P engine's front of Logger2.
 */
public class P2pLogger {
    public static void e(String... msgs) {
        Logger2.e(String.join(" ", msgs));
    }

    public static void json(JsonObject json) {
        Logger2.json(json);
    }

    public static void i(String msg) {
        Logger2.i(msg);
    }
}
