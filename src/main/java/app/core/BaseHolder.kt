/*
 * An open subclass of PointsBaseFragment that adds no members of its own.
 */
package app.core

open class BaseHolder : PointsBaseFragment()
