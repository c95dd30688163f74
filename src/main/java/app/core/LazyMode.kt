/*
 * Names three lazy-initialization modes: synchronized, publication and none.
 */
package app.core

enum class LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
