/*
 * Declares one operation that maps a SourceRequest to a SourceResult.
 */
package app.core;

public interface SourceResolver {
    SourceResult resolve(SourceRequest request);
}
