/*
 * Adapts a lambda taking Any? into a LiveData Observer that forwards each changed value to it.
 * Equality and hashing follow the wrapped lambda, so two wrappers around one lambda count as the
 * same observer.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean {
        // True for any object that is both an Observer and a FunctionAdapter whose delegate equals
        // this lambda.
        return (other is Observer<*> && other is FunctionAdapter) && (getFunctionDelegate() == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
