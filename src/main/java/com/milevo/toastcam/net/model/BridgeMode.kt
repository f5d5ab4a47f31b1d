/*
 * Holds a bridge-mode reply; only an exact lowercase "on" sets isBridgeMode.
 */
package com.milevo.toastcam.net.model

import androidx.annotation.Keep

@Keep
data class BridgeMode(
    val code: String,

    val bridgeMode: String?,

    val type: String
) {
    val isBridgeMode: Boolean = (bridgeMode == "on")
}
