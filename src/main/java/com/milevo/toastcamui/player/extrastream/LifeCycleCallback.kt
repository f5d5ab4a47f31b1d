/*
 * Reads a broadcast status reply and decides whether the broadcast is already live or still has
 * lifecycle states to pass through. A successful, non-204 reply with a non-blank status on its
 * first item becomes a stack of target states. An empty stack calls onLive; otherwise
 * ExtraStreamRepository.checkLiveStatus gets the stack and all three callbacks. Transport errors,
 * HTTP errors, 204 replies and missing items or status all call onFailure.
 */
package com.milevo.toastcamui.player.extrastream

import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import java.util.Stack
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LifeCycleCallback (
    private val onFailure: (Unit) -> Unit,
    private val onLive: (Unit) -> Unit,
    private val token: String,
    private val clientId: String,
    private val broadcastId: String,
    private val onTimeOut: (Unit) -> Unit
    ) : Callback<YouTubeLiveBroadcasts> {

    override fun onFailure(call: Call<YouTubeLiveBroadcasts>, t: Throwable) {
        onFailure(Unit)
    }

    override fun onResponse(call: Call<YouTubeLiveBroadcasts>, response: Response<YouTubeLiveBroadcasts>) {
        if (response.isSuccessful) {
            if (response.code() == 204) {
                onFailure(Unit)
            } else {
                response.body()?.items?.let { items ->
                    items.getOrNull(0)?.status?.let { status ->
                        status.lifeCycleStatus.let { lifeCycleStatus ->
                            if (lifeCycleStatus.isNullOrBlank()) onFailure(Unit)
                            else {
                                // Stack of states the broadcast still has to pass through
                                val destroy = Stack<String>()
                                // Example: "ready" pushes "live" and then "testing", leaving
                                // "testing" on top. "testing" pushes only "live", and any status
                                // containing "live" pushes nothing.
                                if (lifeCycleStatus.contains("live").not())
                                    destroy.push("live")
                                if (destroy.isNotEmpty() && lifeCycleStatus.contains("test").not())
                                    destroy.push("testing")
                                if (destroy.isEmpty()) onLive(Unit)
                                else ExtraStreamRepository.checkLiveStatus(destroy, token, clientId, broadcastId, onLive, onFailure, onTimeOut)
                            }
                        }
                    } ?: onFailure(Unit)
                } ?: onFailure(Unit)
            }
        } else onFailure(Unit)
    }
}
