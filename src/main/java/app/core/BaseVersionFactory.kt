package app.core

/**
 * Picks the platform helpers; VersionAwareFactory chooses Api24Factory on SDK 24 and above.
 */
open class BaseVersionFactory {
    open fun createFactory(): BaseVersionFactory = this

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

class Api24Factory : BaseVersionFactory()

/**
 * The helpers for the platform this runs on, as ExceptionUtils calls them.
 */
internal val platformSupport: BaseVersionFactory = VersionAwareFactory().createFactory()
