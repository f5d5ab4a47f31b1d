/*
 * Runs one status wait for a broadcast through the repository. When that succeeds, it hands
 * control to NextStatusCheckStep, which continues with the same stack, token, client id and
 * callbacks.
 */
package com.milevo.toastcamui.player.extrastream

import java.util.Stack

internal class CheckLiveStatusStep(
    private val status: String,
    private val broadcastId: String,
    private val token: String,
    private val clientId: String,
    private val onFailure: (Unit) -> Unit,
    private val onTimeOut: (Unit) -> Unit,
    private val stack: Stack<String>,
    private val onSuccess: (Unit) -> Unit
) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        // The failure and timeout callbacks go unchanged to this wait and to the next step, so
        // every step reports through the same two handlers.
        ExtraStreamRepository.instance.pollBroadcastStatusWithRepository(
            status = status,
            broadcastId = broadcastId,
            accessToken = token,
            clientId = clientId,
            onFailure = onFailure,
            onTimeOut = onTimeOut,
            onSuccess = NextStatusCheckStep(stack, onSuccess, broadcastId, token, clientId, onFailure, onTimeOut),
        )
    }
}
