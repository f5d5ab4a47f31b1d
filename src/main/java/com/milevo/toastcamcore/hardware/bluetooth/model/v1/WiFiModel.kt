package com.milevo.toastcamcore.hardware.bluetooth.model.v1

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.Identifier
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.Aps
import com.milevo.toastcamcore.hardware.bluetooth.model.v2.toWiFiAP
import com.milevo.toastcamcore.hardware.wifi.WiFiAP

/**
 * Reply to the "WL" request: the access points the camera sees.
 */
@Identifier("WL")
@Keep
class WiFiModel(
    @JsonProperty("e")
    override val resultLazy: String,
    @JsonProperty("wl")
    private val wl: List<Aps.Item>?
) : BluetoothResponse() {

    val aps: List<WiFiAP> by lazy {
        wl?.map { it.toWiFiAP() } ?: listOf()
    }
}
