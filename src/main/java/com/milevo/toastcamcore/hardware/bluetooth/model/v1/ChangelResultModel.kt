/*
 * Reply tagged "RII". Jackson fills resultLazy from its "e" JSON field, and result is true only
 * when that field is "ok".
 */
package com.milevo.toastcamcore.hardware.bluetooth.model.v1

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.Identifier

@Identifier("RII")
@Keep
class ChangelResultModel(
    @JsonProperty("e")
    override val resultLazy: String
) : BluetoothResponse()
