/*
 * Subclasses turn an input into an Intent and parse a result code plus optional Intent into an
 * output; createSynchronousResult defaults to null.
 */
package contract

import android.content.Context
import android.content.Intent

abstract class ActivityContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun createSynchronousResult(context: Context, input: I): ValueHolder<O>? {
        return null
    }

    class ValueHolder<T>(val value: T)
}
