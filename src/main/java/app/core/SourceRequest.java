package app.core;

/**
 * What a {@link SourceResolver} is asked to resolve.
 */
public interface SourceRequest {
}
