/*
 * An open subclass of BaseFragment that adds no members of its own.
 */
package app.core

open class PointsBaseFragment: BaseFragment() {
}
