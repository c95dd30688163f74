package app.core

/**
 * Open base of BaseAdapterStub; declares no members of its own.
 */
open class StubBase
