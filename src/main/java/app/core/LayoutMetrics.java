package app.core;

/**
 * Left offsets of the VOD page rows on this screen: the first card of a row lines up with the
 * page's content edge.
 */
public class LayoutMetrics {
    public static int getEdgePadding() {
        return ScreenScaler.getDefault().scaleWidth(80);
    }

    public static int getAlignmentOffset() {
        return getEdgePadding();
    }
}
