package app.core;

/**
 * Another name for ToastUtils.show.
 */
public class ToastHelper {
    public static void show(String text) {
        ToastUtils.show(text);
    }
}
