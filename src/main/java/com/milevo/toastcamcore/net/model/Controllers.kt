/*
 * Holds a controller-list server response read by Jackson, with lazily computed, cached views:
 * success, and the items split by controller type. Each item derives a shop flag, a device type
 * and a thumbnail URL from its raw fields.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.milevo.toastcamcore.net.DeviceType

@Keep
data class Controllers(
    val code: String?,
    val type: String?,
    val list: List<Item>?
) {
    /**
     * A null code, or any code other than "ok" in any case, gives false.
     */
    val isSuccessful: Boolean by lazy { code?.equals("ok", ignoreCase = true) ?: false }
    /**
     * Compares the raw controllerType string, so it does not apply the camera fallback that type
     * uses.
     */
    val cameraList: List<Item> by lazy { list?.filter { it.controllerType == DeviceType.CAMERA.value } ?: emptyList() }
    val iotHubList: List<Item> by lazy { list?.filter { it.controllerType == DeviceType.IOT_HUB.value } ?: emptyList() }

    @Keep
    data class Item(
        val regDate: Long?,
        val installDate: Long?,
        val controlStatus: String?,
        val controllerType: String?,
        val controllerId: String?,
        val labelName: String?,
        val modelName: String?,
        val serialNo: String?,
        val shopId: String?,
        val shopName: String?,
        @JsonProperty("thumbnailPath") private val _thumbnailPath: String?
    ) {
        val hasShop: Boolean by lazy {
            if (shopId != null && shopId.isNotBlank()) true else false
        }
        val type: DeviceType by lazy {
            // A missing controllerType is treated as a camera.
            DeviceType.from(controllerType ?: DeviceType.CAMERA.value)
        }

        // Adds an https scheme when the server sends a path without one.
        val thumbnailPath: String? by lazy {
            if (_thumbnailPath == null) {
                return@lazy null
            }
            // Matches "http" anywhere, so http and https URLs pass unchanged.
            if (_thumbnailPath.contains("http")) {
                return@lazy _thumbnailPath
            }
            return@lazy "https://$_thumbnailPath"
        }
    }
}
