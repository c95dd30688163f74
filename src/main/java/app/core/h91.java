package app.core;

import com.google.gson.JsonObject;

/**
 * The p2p tracker's name for Logger2: e is e, c is json, f is i.
 */
public class h91 {
    public static void e(String... msgs) {
        Logger2.e(String.join(" ", msgs));
    }

    public static void c(JsonObject json) {
        Logger2.json(json);
    }

    public static void f(String msg) {
        Logger2.i(msg);
    }
}
