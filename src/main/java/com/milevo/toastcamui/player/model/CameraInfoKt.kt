/*
 * Converts a network Camera into the player's CameraInfo.Info by copying most fields and deriving
 * feature flags from numeric support codes and permissions. A null id or labelName throws a
 * NullPointerException, and clip availability also depends on the global UserConfig switch.
 */
package com.milevo.toastcamui.player.model

import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.model.Camera

/**
 * Builds the player's camera info from a camera.
 */
fun Camera.toInfo(): CameraInfo.Info {

    val id = id!!
    val labelName = labelName!!
    val timezone = timezone
    val thumbnailPath = thumbnailPath
    val cameraError = cameraError
    val isCloudAvailable = isCloudAvailable
    val cloudLimitTime = cloudLimitTime

    var isClipAvailable = false
    // Clips first need the permission. When UserConfig.isEnabled() is true the camera's
    // isClipSupport code is ignored; otherwise only a code of 1 enables clips.
    if (hasClipPermission == true) {

        if (!UserConfig.isEnabled()) {
            val clipSupport = isClipSupport
            isClipAvailable = clipSupport == 1
        } else {
            isClipAvailable = true
        }
    }

    val isPtzAvailable = hasConfigPermission
    val shouldFirmwareUpgrade = shouldFirmwareUpgrade()
    val isShared = isShared
    val isDemo = isDemo

    val isDvr = isDvr
    val isAudioSupport = isAudioSupport
    val isWarningSoundSupport = isAudioSupport == 1
    val isAiSupport = isAiSupport
    // aiType is kept only when isAiSupport is 1, so face detection needs both isAiSupport 1 and
    // aiType 1.
    val aiType = if (isAiSupport == 1) aiType else null
    val isFaceDetectionSupport = isAiSupport == 1 && aiType == 1
    val isAlarmZoneCfgSupport = isAlarmZoneCfgSupport
    val isAlarmZoneDetectionSupport = isAlarmZoneCfgSupport == 1

    return CameraInfo.Info(
            id,
            labelName,
            timezone,
            thumbnailPath,
            cameraError,
            isCloudAvailable,
            cloudLimitTime,
            isClipAvailable,
            isPtzAvailable,
            shouldFirmwareUpgrade,
            isShared,
            isDemo,
            isDvr,
            isWarningSoundSupport,
            isFaceDetectionSupport,
            isAlarmZoneDetectionSupport
    )
}
