/*
 * Declares an open, empty subclass of StubBase for other classes to extend.
 */
package app.core

open class BaseAdapterStub : StubBase()
