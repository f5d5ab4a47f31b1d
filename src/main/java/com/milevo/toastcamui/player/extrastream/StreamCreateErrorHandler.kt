/*
 * Forwards a stream-creation exception's localized message to onFailure unchanged, with no prefix.
 */
package com.milevo.toastcamui.player.extrastream

internal class StreamCreateErrorHandler(
    private val onFailure: (String) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onFailure(throwable.localizedMessage)
    }
}
