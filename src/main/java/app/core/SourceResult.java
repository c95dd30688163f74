package app.core;

/**
 * What a {@link SourceResolver} answers.
 */
public interface SourceResult {
}
