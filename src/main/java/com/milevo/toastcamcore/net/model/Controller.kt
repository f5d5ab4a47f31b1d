/*
 * Models a device entry decoded by Jackson that holds camera details, hub details, or both. It
 * derives a display name and a BLE support flag from whichever nested info is present, preferring
 * the hub's values.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Controller(
    val deviceId: String?,
    val deviceType: String?,
    val isBeacon: Boolean?,
    val cameraInfo: CameraInfo?,
    val iotHubInfo: IotHubInfo?,
) {
    @Keep
    data class CameraInfo(
        val isBleSupport: Int?,
        val isPromotion: Int?,
        val isShared: Boolean?,
        val cloud: Boolean?,
        val id: String?,
        val labelName: String?,
        val serialNo: String?,
        @JsonProperty("thumbnailPath")
        private val _thumbnailPath: String?,
        val controlStatus: String?,
        val recorderType: String?,
        val recordType: String?,
        val serviceType: String?,
        val streamStatus: String?,
        val streamStatusConfig: String?,
        val serviceEndDate: Long?,
        val saveEndDate: Long?,
        val regDate: Long?,
    ) {
        // Paths without a scheme are served over https
        val thumbnailPath: String? by lazy {
            _thumbnailPath?.run { if (contains("http")) this else "https://$this" }
        }
    }

    @Keep
    data class IotHubInfo(
        val id: String?,
        val isBleSupport: Int?,
        val isShared: Boolean?,
        val labelName: String?,
        val modelName: String?,
        val serialNo: String?,
        val controlStatus: String?,
        val regDate: Long?,
    )

    /**
     * The hub label wins even when a camera label exists; "-" appears only when both are null.
     */
    val deviceName: String by lazy {
        (iotHubInfo?.labelName ?: cameraInfo?.labelName) ?: "-"
    }

    val isBleSupport: Boolean by lazy {
        // Only the value 1 counts as supported; null or any other number on both sides gives
        // false.
        iotHubInfo?.isBleSupport == 1 || cameraInfo?.isBleSupport == 1
    }
}
