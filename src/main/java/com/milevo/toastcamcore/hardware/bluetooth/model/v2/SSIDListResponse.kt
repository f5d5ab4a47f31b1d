/*
 * Parses the JSON result text into Wi-Fi access points with the shared Jackson mapper the first
 * time aps is read. Each list entry becomes a WiFiAP through toWiFiAP. A missing list yields an
 * empty list.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v2

import android.net.wifi.WifiManager
import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.util.JacksonHelper

@IdentifierV2(0x08)
@Keep
class SSIDListResponse(protected override val resultLazy: String, errorCode: Byte) : BluetoothResponseV2(errorCode) {

    val aps: List<WiFiAP> by lazy {
        JacksonHelper.mapper.readValue(resultLazy, Aps::class.java).let { aps ->
            aps.wl?.map { it.toWiFiAP() } ?: listOf()
        }
    }

    override fun toString(): String {
        return "SSIDListResponse(aps='$aps', resultLazy='$resultLazy', errorCode=$errorCode, result=$result)"
    }
}

internal fun Aps.Item.toWiFiAP(): WiFiAP {
    return WiFiAP(
        this.id,
        WiFiAP.Type.fromValue(this.t.toString()),
        WifiManager.calculateSignalLevel(
            this.s,
            101
        )
    )
}
