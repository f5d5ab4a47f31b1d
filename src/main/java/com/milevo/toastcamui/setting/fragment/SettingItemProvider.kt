/*
 * Builds the ordered list of row models shown on one settings tab, from a camera, its config and
 * its notification settings. createSettingItems switches on the SettingTab and fills a list with
 * headers, plain rows, switches, a seek bar, a storage bar, buttons and divider rows. Which rows
 * appear depends on camera flags such as isDvr, isCloudAvailable and isShared, on CameraConfig
 * string flags compared with "on", and on UserConfig locale and feature checks. The object keeps
 * no state, so each call rebuilds the list from its arguments, and every label is read from the
 * given Context's resources at that moment.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.setting.SettingTab
import com.milevo.toastcamui.setting.model.SettingButtonItem
import com.milevo.toastcamui.setting.model.SettingDivideItem
import com.milevo.toastcamui.setting.model.SettingFirmwareUpgradeItem
import com.milevo.toastcamui.setting.model.SettingItem
import com.milevo.toastcamui.setting.model.SettingItemHeader
import com.milevo.toastcamui.setting.model.SettingItemType
import com.milevo.toastcamui.setting.model.SettingRebootItem
import com.milevo.toastcamui.setting.model.SettingSeekItem
import com.milevo.toastcamui.setting.model.SettingStorageItem
import com.milevo.toastcamui.setting.model.SettingSwitchItem

/**
 * Stateless holder for the row-building logic, so it can be called from any settings screen
 * without setup.
 */
object SettingItemProvider {

    /**
     * Returns the rows in display order as a List<Any>, because headers, dividers and the
     * different row kinds share no common type here. The caller can tell rows apart by class and,
     * for most rows, by their SettingItemType. Pass the Context whose resources should supply the
     * strings; the result is a fresh list on every call.
     */
    fun createSettingItems(
        tab: SettingTab,
        camera: Camera,
        cameraConfig: CameraConfig,
        geofence: CameraGeofence?,
        notify: CameraNotify?,
        context: Context
    ): List<Any> {
        // Each branch builds its list independently. There is no shared prefix, so a row needed on
        // two tabs is written out in both branches.
        return when (tab) {
            // The GENERAL tab has these sections in order: cloud, storage, camera, info, device,
            // and then the delete button with no header of its own.
            SettingTab.GENERAL -> {
                // apply lets each add() call target the new list, and the filled list is the value
                // of this branch.
                mutableListOf<Any>().apply {
                    add(
                        SettingItemHeader(
                            title = AppResources.StringIds.settingCloudHeader
                        )
                    )
                    // labelName is force-unwrapped here, so a camera with a null labelName throws
                    // NullPointerException while the list is being built. The NAME row further
                    // down passes the same value on as nullable.
                    add(
                        SettingItem(
                            type = SettingItemType.CLOUD,
                            title = camera.labelName!!,
                            message = getRecordingStatus(camera, context.resources),
                            icon = AppResources.DrawableIds.settingItemIcon
                        )
                    )
                    // The storage section needs cloud availability and is always skipped for DVR
                    // cameras, even when cloud is available.
                    if (camera.isCloudAvailable && !camera.isDvr) {
                        add(
                            SettingItemHeader(
                                title = AppResources.StringIds.settingStorageHeader
                            )
                        )
                        // usageRate is read as a percentage and scaled to a 0..1 fraction. For
                        // example, 45 gives 0.45F, and a null rate gives 0F.
                        add(
                            SettingStorageItem(
                                progress = (cameraConfig.usageRate ?: 0) / 100F,
                                message = getUsageTimeText(cameraConfig, context.resources)
                            )
                        )
                    }
                    // For DVR cameras the whole camera section is left out, including its header,
                    // so the info header directly follows the cloud or storage rows.
                    if (!camera.isDvr) {
                        add(
                            SettingItemHeader(
                                title = AppResources.StringIds.settingCameraHeader
                            )
                        )
                        // The resolution row and its divider come only with UserConfig.isEnabled().
                        // Night vision stays the first row under the camera header either way.
                        if (UserConfig.isEnabled()) {
                            add(
                                SettingItem(
                                    type = SettingItemType.RESOLUTION,
                                    title = context.resources.getString(AppResources.StringIds.settingResolution),
                                    message = getResolutionLabel(cameraConfig),
                                    icon = AppResources.DrawableIds.settingItemIcon
                                )
                            )
                            // Each divider is added before the row it separates, never after the
                            // last row. This keeps a section from ending in a stray divider
                            // whichever optional rows are left out.
                            add(SettingDivideItem())
                        }
                        add(
                            SettingItem(
                                type = SettingItemType.NIGHT_VISITON,
                                title = context.resources.getString(AppResources.StringIds.settingNightVision),
                                message = getNightvisionLabel(cameraConfig, context.resources),
                                icon = AppResources.DrawableIds.settingItemIcon
                            )
                        )
                        // This divider comes after night vision unconditionally, because the rate
                        // row always follows it.
                        add(SettingDivideItem())
                        add(
                            SettingItem(
                                type = SettingItemType.RATE,
                                title = context.resources.getString(AppResources.StringIds.settingRate),
                                message = getExposureModeLabel(cameraConfig, context.resources),
                                icon = AppResources.DrawableIds.settingItemIcon
                            )
                        )
                        add(SettingDivideItem())
                        // The comparison ignores case, so "ON" and "On" also turn the switch on,
                        // and anything other than "on" shows it off.
                        add(
                            SettingSwitchItem(
                                type = SettingItemType.LED,
                                title = context.resources.getString(AppResources.StringIds.settingLed),
                                isChecked = cameraConfig.ledLight.equals("on", true)
                            )
                        )
                        add(SettingDivideItem())
                        // The mirror switch reads the rotation field. That field is the only
                        // source for its checked state.
                        add(
                            SettingSwitchItem(
                                type = SettingItemType.MIRROR,
                                title = context.resources.getString(AppResources.StringIds.settingMirror),
                                isChecked = cameraConfig.rotation.equals("on", true)
                            )
                        )
                        // Either the Japan locale check or UserConfig.isEnabled() alone is enough
                        // to show the mic switch.
                        if (UserConfig.isJapan(context) || UserConfig.isEnabled()) {
                            add(SettingDivideItem())
                            add(
                                SettingSwitchItem(
                                    type = SettingItemType.MIC,
                                    title = context.resources.getString(AppResources.StringIds.settingMic),
                                    isChecked = cameraConfig.mic.equals("on", true)
                                )
                            )
                            // The volume slider appears only while the mic is on, and it has no
                            // divider above it, so it sits visually attached to the mic switch.
                            // Turning the mic off removes the slider the next time the list is
                            // rebuilt.
                            if (cameraConfig.mic.equals("on", true)) {
                                add(
                                    SettingSeekItem(
                                        type = SettingItemType.MIC_VOLUME,
                                        title = context.resources.getString(AppResources.StringIds.settingMicVolume),
                                        progress = cameraConfig.micVolume?.toInt() ?: 0
                                    )
                                )
                            }
                        }
                        // The detection-type row exists only when UserConfig.isEnabled() is set. The
                        // labels are built from the motionDetect and audioDetect flags.
                        if (UserConfig.isEnabled()) {
                            val motionDetect = cameraConfig.motionDetect.equals("on", true)
                            val audioDetect = cameraConfig.audioDetect.equals("on", true)
                            // The combined case must be checked first, since the audio-only branch
                            // would also match when both flags are on. For example, motion on and
                            // audio off gives the detectMotion label, and both off gives the
                            // literal "-".
                            val detectionTitle = when {
                                motionDetect && audioDetect -> {
                                    context.getString(AppResources.StringIds.detectMotionAndAudio)
                                }
                                audioDetect -> {
                                    context.getString(AppResources.StringIds.detectAudio)
                                }
                                motionDetect -> {
                                    context.getString(AppResources.StringIds.detectMotion)
                                }
                                else -> "-"
                            }
                            add(SettingDivideItem())
                            add(
                                SettingItem(
                                    type = SettingItemType.DETECT_TYPE,
                                    title = context.resources.getString(AppResources.StringIds.settingDetectType),
                                    message = detectionTitle,
                                    icon = AppResources.DrawableIds.settingItemIcon
                                )
                            )
                        }
                    }
                    // The info section is built for every camera, including DVRs, so this header
                    // always appears in the GENERAL list.
                    add(
                        SettingItemHeader(
                            title = AppResources.StringIds.settingInfoHeader
                        )
                    )
                    // Unlike the cloud row above, this row accepts a null labelName as its
                    // message.
                    add(
                        SettingItem(
                            type = SettingItemType.NAME,
                            title = context.resources.getString(AppResources.StringIds.settingName),
                            message = camera.labelName,
                            icon = AppResources.DrawableIds.settingItemIcon
                        )
                    )
                    add(SettingDivideItem())
                    add(
                        SettingItem(
                            type = SettingItemType.TIMEZONE,
                            title = context.resources.getString(AppResources.StringIds.settingTimezone),
                            message = getTimezoneLabel(cameraConfig),
                            icon = AppResources.DrawableIds.settingItemIcon
                        )
                    )
                    add(SettingDivideItem())
                    // Model name and serial number rows use type NONE and no icon. Their
                    // toString() turns a null value into the text "null".
                    add(
                        SettingItem(
                            type = SettingItemType.NONE,
                            title = context.resources.getString(AppResources.StringIds.settingModelName),
                            message = camera.modelName.toString()
                        )
                    )
                    add(SettingDivideItem())
                    add(
                        SettingItem(
                            type = SettingItemType.NONE,
                            title = context.resources.getString(AppResources.StringIds.settingSerialNo),
                            message = camera.serialNo.toString()
                        )
                    )
                    // Firmware version and the upgrade prompt are shown only for non-DVR cameras.
                    if (!camera.isDvr) {
                        add(SettingDivideItem())
                        add(
                            SettingItem(
                                type = SettingItemType.FIRMWARE_VERSION,
                                title = context.resources.getString(AppResources.StringIds.settingFirmwareVersion),
                                message = cameraConfig.firmwareVersion
                            )
                        )
                        // The upgrade row is added only when needUpgrade equals "yes", ignoring
                        // case. Any other value, including null, adds nothing.
                        if (camera.needUpgrade.equals("yes", true)) {
                            add(SettingFirmwareUpgradeItem())
                        }
                    }
                    // Both flags are required here. The mic row above needs only one of them, so a
                    // Japan locale without UserConfig.isEnabled() shows the mic but not the hub-mode
                    // row.
                    val isJapan = UserConfig.isEnabled() && UserConfig.isJapan(context)
                    // A null flag counts as false, so a config that omits it shows no reboot row.
                    val isCameraRebootEnabled = cameraConfig.isCameraRebootEnabled == true
                    // The device header is added once if either of its two possible rows will
                    // follow, so it never appears with nothing under it.
                    if (isJapan || isCameraRebootEnabled) {
                        add(
                            SettingItemHeader(
                                title = AppResources.StringIds.settingDeviceHeader
                            )
                        )
                    }
                    // The hub-mode message reads On only when isBridgeModeEnabled is exactly true,
                    // and null shows Off.
                    if (isJapan) {
                        add(
                            SettingItem(
                                type = SettingItemType.DOORLOCK_HUB_MODE,
                                title = context.resources.getString(AppResources.StringIds.settingDoorlockHubMode),
                                message = context.resources.getString(
                                    if (cameraConfig.isBridgeModeEnabled == true) {
                                        AppResources.StringIds.settingOn
                                    } else {
                                        AppResources.StringIds.settingOff
                                    }
                                ),
                                icon = AppResources.DrawableIds.settingItemIcon
                            )
                        )
                        // The divider is needed only when the reboot row follows the hub-mode row.
                        // With just one of the two rows there is nothing to separate.
                        if (isCameraRebootEnabled) {
                            add(SettingDivideItem())
                        }
                    }
                    if (isCameraRebootEnabled) {
                        add(SettingRebootItem())
                    }
                    // The delete button is hidden for shared and DVR cameras. In the Japan locale
                    // it appears only when UserConfig.isEnabled() is also set.
                    if (!camera.isShared && !camera.isDvr && (UserConfig.isEnabled() || !UserConfig.isJapan(context))) {
                        add(
                            SettingButtonItem(
                                type = SettingItemType.CAMERA_DELETE,
                                title = context.resources.getString(AppResources.StringIds.settingCameraDelete)
                            )
                        )
                    }
                }
            }
            // The network tab contributes no rows from this provider.
            SettingTab.NETWORK -> {
                emptyList()
            }
            // The ACTION_B2B tab has these sections in order: security (cloud cameras only),
            // camera power (non-DVR only), and motion with push.
            SettingTab.ACTION_B2B -> {
                mutableListOf<Any>().apply {
                    if (camera.isCloudAvailable) {
                        // Computed once because it decides both the switch state and whether the
                        // password row follows.
                        val secureOn = cameraConfig.secureMode.equals("on", true)
                        add(
                            SettingItemHeader(
                                title = AppResources.StringIds.settingSecurityHeader
                            )
                        )
                        add(
                            SettingSwitchItem(
                                type = SettingItemType.SECURITY,
                                title = context.getString(AppResources.StringIds.settingSecurity),
                                isChecked = secureOn
                            )
                        )
                        // The password row exists only while security mode is on, so switching
                        // security off hides it on the next rebuild.
                        if (secureOn) {
                            add(SettingDivideItem())
                            add(
                                SettingItem(
                                    type = SettingItemType.SECURITY_PASSWORD,
                                    title = context.resources.getString(
                                        if (cameraConfig.securePassword != null && cameraConfig.securePassword!!.length > 3) {
                                            AppResources.StringIds.settingSecurityPasswordChange
                                        } else {
                                            AppResources.StringIds.settingSecurityPasswordSet
                                        }
                                    ),
                                    message = null,
                                    icon = AppResources.DrawableIds.settingItemIcon
                                )
                            )
                        }
                    }
                    if (!camera.isDvr) {
                        add(
                            SettingItemHeader(
                                title = AppResources.StringIds.settingCameraPowerHeader
                            )
                        )
                        // A null streamStatus shows the camera as off. The comparison ignores
                        // case, like the other "on" checks.
                        add(
                            SettingSwitchItem(
                                type = SettingItemType.CAMERA_ON_OFF,
                                title = context.resources.getString(AppResources.StringIds.settingCameraOnOff),
                                isChecked = cameraConfig.streamStatus?.equals("on", true) ?: false
                            )
                        )
                        add(SettingDivideItem())
                        add(
                            SettingItem(
                                type = SettingItemType.CAMERA_SCHEDULE,
                                title = context.resources.getString(AppResources.StringIds.settingCameraSchedule),
                                message = context.resources.getString(
                                    if (cameraConfig.cameraSchedule?.scheduleOn ?: "off" == "on") {
                                        AppResources.StringIds.settingOn
                                    } else {
                                        AppResources.StringIds.settingOff
                                    }
                                ),
                                icon = AppResources.DrawableIds.settingItemIcon
                            )
                        )
                    }
                    // The motion header is added for every camera. For DVRs, the push switch is
                    // the only row under it.
                    add(
                        SettingItemHeader(
                            title = AppResources.StringIds.settingMotion
                        )
                    )
                    // The motion switch and its following divider are paired in one block, so for
                    // DVRs no divider is left above the push switch.
                    if (!camera.isDvr) {
                        add(
                            SettingSwitchItem(
                                type = SettingItemType.MOTION,
                                title = context.resources.getString(AppResources.StringIds.settingMotion),
                                isChecked = cameraConfig.motionDetect?.equals("on", true) ?: false
                            )
                        )
                        add(SettingDivideItem())
                    }
                    // The push switch shows its stored state but is enabled for input only when
                    // camera.canUsePush() returns true, so it can show on while being disabled.
                    add(
                        SettingSwitchItem(
                            type = SettingItemType.PUSH,
                            title = context.resources.getString(AppResources.StringIds.settingPush),
                            isChecked = cameraConfig.notifyOn?.equals("on", true) ?: false,
                            enabled = camera.canUsePush()
                        )
                    )
                }
            }
            // The ACTION_B2C tab repeats the security section of B2B. It then shows alarm rows
            // read from the CameraNotify argument instead of CameraConfig, followed by a
            // camera-power section that has only the schedule row and no on/off switch.
            SettingTab.ACTION_B2C -> {
                mutableListOf<Any>().apply {
                    if (camera.isCloudAvailable) {
                        // Same security logic as the B2B branch: the switch state and the password
                        // row both depend on this one value.
                        val secureOn = cameraConfig.secureMode.equals("on", true)
                        add(
                            SettingItemHeader(
                                title = AppResources.StringIds.settingSecurityHeader
                            )
                        )
                        add(
                            SettingSwitchItem(
                                type = SettingItemType.SECURITY,
                                title = context.getString(AppResources.StringIds.settingSecurity),
                                isChecked = secureOn
                            )
                        )
                        if (secureOn) {
                            add(SettingDivideItem())
                            add(
                                SettingItem(
                                    type = SettingItemType.SECURITY_PASSWORD,
                                    title = context.resources.getString(
                                        if (cameraConfig.securePassword != null && cameraConfig.securePassword!!.length > 3) {
                                            AppResources.StringIds.settingSecurityPasswordChange
                                        } else {
                                            AppResources.StringIds.settingSecurityPasswordSet
                                        }
                                    ),
                                    message = null,
                                    icon = AppResources.DrawableIds.settingItemIcon
                                )
                            )
                        }
                    }
                    // Unlike B2B, the alarm section and the camera-power section below are added
                    // for DVR cameras too.
                    add(
                        SettingItemHeader(
                            title = AppResources.StringIds.settingAlarmHeader
                        )
                    )
                    add(
                        SettingItem(
                            type = SettingItemType.PUSH_ALARM,
                            title = context.resources.getString(AppResources.StringIds.settingPush),
                            message = context.resources.getString(
                                if (notify?.notifySchedule?.alarmOn ?: "off" == "on") {
                                    AppResources.StringIds.settingOn
                                } else {
                                    AppResources.StringIds.settingOff
                                }
                            ),
                            icon = AppResources.DrawableIds.settingItemIcon
                        )
                    )
                    add(SettingDivideItem())
                    add(
                        SettingItem(
                            type = SettingItemType.SECURITY_ALARM,
                            title = context.resources.getString(AppResources.StringIds.settingSecurityAlarm),
                            message = context.resources.getString(
                                if (notify?.primeNotifySchedule?.alarmOn ?: "off" == "on") {
                                    AppResources.StringIds.settingOn
                                } else {
                                    AppResources.StringIds.settingOff
                                }
                            ),
                            icon = AppResources.DrawableIds.settingItemIcon
                        )
                    )
                    add(
                        SettingItemHeader(
                            title = AppResources.StringIds.settingCameraPowerHeader
                        )
                    )
                    // Shown for every camera on this tab. It has no on/off switch next to it,
                    // unlike the B2B power section.
                    add(
                        SettingItem(
                            type = SettingItemType.CAMERA_SCHEDULE,
                            title = context.resources.getString(AppResources.StringIds.settingCameraSchedule),
                            message = context.resources.getString(
                                if (cameraConfig.cameraSchedule?.scheduleOn ?: "off" == "on") {
                                    AppResources.StringIds.settingOn
                                } else {
                                    AppResources.StringIds.settingOff
                                }
                            ),
                            icon = AppResources.DrawableIds.settingItemIcon
                        )
                    )
                }
            }
        }
    }
}
