/*
 * Describes how an input becomes an Intent and how a result code plus an optional Intent is parsed
 * into an output. getSynchronousResult returns null unless overridden.
 */
package app.core

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O : Any?> {

    open fun getSynchronousResult(context: Context, input: I): Result<O>? = null

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class Result<T>(val value: T)

}
