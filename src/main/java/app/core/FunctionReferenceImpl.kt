/*
 * Wraps Kotlin's FunctionReference with constructors that pass arity, owner class, name, signature
 * and flags on to the base class, either with no receiver or with a bound receiver.
 */
package app.core

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference

open class FunctionReferenceImpl : FunctionReference {
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        arity,
        CallableReference.NO_RECEIVER,
        owner,
        name,
        signature,
        flags
    )

    constructor(
        arity: Int,
        receiver: Any,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags)

    /**
     * The owner must be a ClassProvider, or the cast throws; flags becomes 1 unless the owner is
     * also a ClassContainer, in which case it is 0.
     */
    constructor(arity: Int, owner: Marker, name: String, signature: String) : super(
        arity,
        CallableReference.NO_RECEIVER,
        (owner as ClassProvider).targetClass,
        name,
        signature,
        if (owner !is ClassContainer) 1 else 0
    )
}
