/*
 * Lists the network kinds: Wi-Fi, wired and LTE.
 */
package com.milevo.toastcamui.install.fragment.model

import androidx.annotation.Keep

@Keep
enum class NetworkType {
    WIFI,
    WIRE,
    LTE
}
