package app.core

/** A view model of a player screen, which adds and cancels the favourite of what it plays. */
open class BaseViewModel : BaseKViewModel() {
    open fun addCollect() {}

    open fun cancelCollect() {}
}
