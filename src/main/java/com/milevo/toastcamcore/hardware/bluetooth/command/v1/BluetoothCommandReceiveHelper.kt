/*
 * Turns a received text message into a response model when its "f" field names a known model, and
 * otherwise into a camera status or the raw text.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command.v1

import androidx.annotation.Keep
import com.milevo.toastcamcore.hardware.bluetooth.model.BluetoothResponse
import com.milevo.toastcamcore.hardware.bluetooth.model.Identifier
import com.milevo.toastcamcore.hardware.bluetooth.model.cameraStatusMap
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.ChangelResultModel
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.InstallResultModel
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.LanModel
import com.milevo.toastcamcore.hardware.bluetooth.model.v1.WiFiModel
import com.milevo.toastcamcore.util.JacksonHelper

@Keep
private val modelMap = mapOf(
    WiFiModel::class.java.getIdentifier() to WiFiModel::class.java,
    InstallResultModel::class.java.getIdentifier() to InstallResultModel::class.java,
    LanModel::class.java.getIdentifier() to LanModel::class.java,
    ChangelResultModel::class.java.getIdentifier() to ChangelResultModel::class.java
)

private fun Class<out BluetoothResponse>.getIdentifier() : String {
    return (annotations.find { it is Identifier } as Identifier).value
}

fun receiveDataToModel(data: String): Any {
    try {
        for(key in modelMap.keys) {
            // This is a plain substring test that ignores case but not spacing, so "f": "x" with a
            // space never matches, and the first key in map order wins.
            if(data.contains("\"f\":\"$key\"", ignoreCase = true)) {
                return JacksonHelper.mapper.readValue(data, modelMap[key])
            }
        }
    } catch (e: Exception) {
        // parse failures fall back to the status lookup below
    }
    // Reached when no key matches or parsing throws; text with no status entry is returned
    // unchanged.
    return cameraStatusMap[data] ?: data
}
