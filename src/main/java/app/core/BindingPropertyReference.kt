/*
 * A property reference with no bound receiver; its get() calls getReflected() and then always
 * throws NullPointerException.
 */
package app.core

import kotlin.jvm.internal.CallableReference

internal open class BindingPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference(CallableReference.NO_RECEIVER, owner, name, signature, flags) {
    override fun get(receiver: Any): Any? {
        getReflected()
        throw NullPointerException()
    }

}
