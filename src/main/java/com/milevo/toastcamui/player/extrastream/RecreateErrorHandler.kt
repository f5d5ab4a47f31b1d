/*
 * Passes a throwable's localized message on to the string-taking onFailure callback.
 */
package com.milevo.toastcamui.player.extrastream

internal class RecreateErrorHandler(private val onFailure: (String) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onFailure(throwable.localizedMessage)
    }
}
