package com.milevo.toastcamcore.hardware.bluetooth.model.v1

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.Identifier

/**
 * Reply to a LAN setting of the camera.
 */
@Identifier("LAN")
@Keep
class LanModel(
    @JsonProperty("e")
    override val resultLazy: String
) : BluetoothResponse()
