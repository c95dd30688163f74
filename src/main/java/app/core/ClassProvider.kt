package app.core

/**
 * Provides a target class.
 */
public interface ClassProvider: Marker {
/**
 * Target class.
 */
    public val targetClass: Class<*>
}
