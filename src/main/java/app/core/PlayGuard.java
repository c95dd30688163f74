package app.core;

/**
 * Asked by the VOD player before it replays a stream that failed (TheRouter.get(PlayGuard.class)).
 */
public interface PlayGuard {
    boolean canRetry();
}
