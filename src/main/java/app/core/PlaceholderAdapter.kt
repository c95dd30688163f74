/*
 * Open, empty subclass of ExtendedHolder that adds no members of its own.
 */
package app.core

open class PlaceholderAdapter : ExtendedHolder() {

}
