package app.core;

/**
 * How a player fits the picture into its view: stretched to fill (MATCH_PARENT), at the video's
 * own size (WRAP_CONTENT), or 16:9 (INTELLIGENT_MATCH_PARENT).
 */
public enum AspectRatio {
    MATCH_PARENT,
    WRAP_CONTENT,
    INTELLIGENT_MATCH_PARENT
}
