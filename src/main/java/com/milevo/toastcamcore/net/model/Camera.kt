package com.milevo.toastcamcore.net.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * A camera as the server describes it (GET v2/cameras, cameras/{id}, share/…, demo/…).
 * isShared and isDemo are also set by the client, after the camera was fetched.
 */
@Keep
@Parcelize
data class Camera(
    @JsonProperty("code") private val code: String?,
    val id: String?,
    val labelName: String?,
    val serialNo: String?,
    val modelName: String?,
    val shopName: String?,
    val timezone: String?,
    @JsonProperty("thumbnailPath") private val _thumbnailPath: String?,
    val serviceType: String?,
    val controlStatus: String?,
    val recordType: String?,
    val recorderType: String?,
    val streamStatus: String?,
    val streamStatusConfig: String?,
    val secureMode: String?,
    val cloud: Boolean?,
    val saveEndDate: Long?,
    val cloudEndTime: Long?,
    val installDate: Long?,
    val lastAgingDate: Long?,
    /**
     * How far back (ms) the cloud keeps recordings.
     */
    val cloudLimitTime: Long = 0,
    val mediaStreamURL: String?,
    val needUpgrade: String?,
    val extraStreamStatus: String?,
    val hasClipPermission: Boolean?,
    val hasConfigPermission: Boolean?,
    val hasExtraStreamPermission: Boolean?,
    val isClipSupport: Int?,
    val isAudioSupport: Int?,
    val isAiSupport: Int?,
    val aiType: Int?,
    val isAlarmZoneCfgSupport: Int?,
    val isZoomSupport: Int?,
    val isPTSupport: Int?,
    val isPTDiagonalSupport: Int?,
    var isShared: Boolean = false,
    var isDemo: Boolean = false
) : Parcelable {

    /**
     * The camera with the live settings of its config (timezone, stream status, secure mode).
     */
    constructor(camera: Camera, config: CameraConfig) : this(
        camera.code, camera.id, camera.labelName, camera.serialNo, camera.modelName, camera.shopName,
        config.timezone ?: camera.timezone, camera._thumbnailPath, camera.serviceType, camera.controlStatus,
        camera.recordType, camera.recorderType, config.streamStatus ?: camera.streamStatus,
        camera.streamStatusConfig, config.secureMode ?: camera.secureMode, camera.cloud, camera.saveEndDate,
        camera.cloudEndTime, camera.installDate, camera.lastAgingDate, camera.cloudLimitTime,
        camera.mediaStreamURL, camera.needUpgrade, camera.extraStreamStatus, camera.hasClipPermission,
        camera.hasConfigPermission, camera.hasExtraStreamPermission, camera.isClipSupport,
        camera.isAudioSupport, camera.isAiSupport, camera.aiType, camera.isAlarmZoneCfgSupport,
        camera.isZoomSupport, camera.isPTSupport, camera.isPTDiagonalSupport, camera.isShared, camera.isDemo
    )

    /**
     * True when code is "ok", ignoring case.
     */
    val isSuccessful: Boolean
        get() = code.equals("ok", ignoreCase = true)

    /**
     * Server paths without a scheme get "https://".
     */
    val thumbnailPath: String?
        get() = _thumbnailPath?.let { if (it.contains("http")) it else "https://$it" }

    val cameraError: CameraError
        get() = CameraError(controlStatus, recordType, recorderType, streamStatus, streamStatusConfig, saveEndDate, serviceType)

    val isDvr: Boolean
        get() = recorderType?.equals("recorder", ignoreCase = true) ?: false

    /**
     * Same rule as Shop.Camera: cloud on, save end date not past (none counts as no end), record
     * type not "na".
     */
    val isCloudAvailable: Boolean
        get() = cloud == true && ((saveEndDate ?: Long.MAX_VALUE) > System.currentTimeMillis()) && recordType != "na"

    val isSecureMode: Boolean?
        get() = secureMode?.equals("on", ignoreCase = true)

    val isFirmwareUpdateComplete: Boolean
        get() = !shouldFirmwareUpgrade()

    fun shouldFirmwareUpgrade(): Boolean = needUpgrade.equals("yes", ignoreCase = true)

    /**
     * Push works unless the camera records live only.
     */
    fun canUsePush(): Boolean = recordType != "live"

    fun hasExtraStream(): Boolean = extraStreamStatus.equals("on", ignoreCase = true)

    /**
     * Whether the time lies before the camera's last aging (reset), whose recordings are gone.
     */
    fun isAgedTime(timestamp: Long?): Boolean =
        timestamp != null && lastAgingDate != null && timestamp < lastAgingDate

    /**
     * How far back (ms from now) recordings can be asked for: the cloud limit, but not before the
     * camera was installed.
     */
    fun minCvrTimestamp(): Long =
        installDate?.let { minOf(cloudLimitTime, System.currentTimeMillis() - it) } ?: cloudLimitTime
}
