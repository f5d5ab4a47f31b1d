package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import androidx.annotation.Keep

/**
 * Access points a device sees: SSID (id), security type code (t) and signal (s).
 */
@Keep
class Aps(val wl: List<Item>?) {
    @Keep
    class Item(val id: String, val t: Any, val s: Int)
}
