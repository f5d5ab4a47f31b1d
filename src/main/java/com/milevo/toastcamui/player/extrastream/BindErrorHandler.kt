/*
 * Turns a bind-stage exception into a failure message, prefixed with the stage name, for
 * onFailure.
 */
package com.milevo.toastcamui.player.extrastream

internal class BindErrorHandler(
    private val onFailure: (String) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onFailure("bindingExtraStream : ${throwable.localizedMessage}")
    }
}
