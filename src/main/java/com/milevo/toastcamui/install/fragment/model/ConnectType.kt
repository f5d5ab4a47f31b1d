/*
 * Names the connection channels; toString returns value, so LAN prints as "LAN".
 */
package com.milevo.toastcamui.install.fragment.model

import androidx.annotation.Keep

@Keep
enum class ConnectType(val value: String) {
    LAN("LAN"),
    BLUETOOTH("BLUETOOTH");

    override fun toString(): String {
        return value
    }
}
