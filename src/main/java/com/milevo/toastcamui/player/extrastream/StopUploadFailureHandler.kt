/*
 * Adapts a Throwable callback to a String one by forwarding the error's localized message.
 */
package com.milevo.toastcamui.player.extrastream

internal class StopUploadFailureHandler(
    private val onFailure: (String) -> Unit
) : ((Throwable) -> Unit) {
    override fun invoke(e: Throwable) {
        onFailure(e.localizedMessage)
    }
}
