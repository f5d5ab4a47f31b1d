/*
 * Decides what follows a successful status check. If the shared stack is empty, the chain's
 * onSuccess fires; otherwise the repository is asked to check live status again with the same
 * stack.
 */
package com.milevo.toastcamui.player.extrastream

import java.util.Stack

internal class NextStatusCheckStep(
    private val stack: Stack<String>,
    private val onSuccess: (Unit) -> Unit,
    private val broadcastId: String,
    private val token: String,
    private val clientId: String,
    private val onFailure: (Unit) -> Unit,
    private val onTimeOut: (Unit) -> Unit
) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        // Emptiness is the only stop condition, so the chain ends only once the shared stack is
        // drained; a stack that is empty from the start succeeds at once.
        if (stack.isEmpty()) {
            onSuccess(Unit)
        } else {
            ExtraStreamRepository.instance.checkLiveStatusWithRepository(
                stack = stack,
                broadcastId = broadcastId,
                accessToken = token,
                clientId = clientId,
                onSuccess = onSuccess,
                onFailure = onFailure,
                onTimeOut = onTimeOut
            )
        }
    }
}
