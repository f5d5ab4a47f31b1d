package com.milevo.toastcamui.setting

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.y_2

import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamui.R
import com.milevo.toastcamui.setting.model.SettingItemType

/**
 * Holds one camera's setting state. Call loadCamera first, because every later request reuses the
 * cameraId and shared values it stores.
 */
class CameraSettingActivityViewModel(
    app: Application
) : AndroidViewModel(app), y_2 {

    val locationAuthorityAgreed = K_2<Boolean>()

    /**
     * Starts as an empty list, so observers see no tabs until loadCamera succeeds.
     */
    val settingTabs = K_2<List<SettingTab>>().apply {
        this.r(listOf())
    }
    val dismissEvent = K_2<Unit>()

    val camera = K_2<Camera>()
    val cameraConfig = K_2<CameraConfig>()
    val cameraGeofence = K_2<CameraGeofence>()
    val cameraNotify = K_2<CameraNotify>()

    /**
     * 도어락 공통 - 모드 변경 로딩
     */
    val doorlockLoading = K_2<Boolean>()

    /**
     * 화면 재조회
     */
    val refreshEvent = K_2<Unit>()

    /**
     * 에러
     */
    val errorMessage = K_2<String>()
    val cameraNotFoundEvent = K_2<Unit>()

    /**
     * 로딩
     */
    val progressVisible = K_2<Boolean>().apply {
        this.r(false)
    }
    val dataLoading = K_2<Boolean>().apply {
        this.r(false)
    }

    /**
     * 삭제
     */
    val deleteSuccess = K_2<Unit>()

    /**
     * 홈도어락 상태 에러
     */
    val doorlockHubMessage = K_2<String>()

    private var cameraId = ""
    var shared = false
    val targetTab = K_2<Int>()

    fun loadCamera(cameraId: String, shared: Boolean) {
        this.cameraId = cameraId
        this.shared = shared
        // Only this path rebuilds settingTabs and reports cameraNotFoundEvent. fetchData updates
        // the models but leaves the tabs as they are.
        CameraSettingRepository.getData(cameraId, shared) { camera, cameraConfig, cameraGeofence, cameraNotify ->
            if(camera == null) {
                errorMessage.r(getApplication<Application>().getString(R.string.error_message))
                cameraNotFoundEvent.r(Unit)
            } else {
                this.camera.r(camera)
                this.cameraConfig.r(cameraConfig)
                this.cameraGeofence.r(cameraGeofence)
                this.cameraNotify.r(cameraNotify)
                this.settingTabs.r(CameraSettingRepository.getSettingTabs(camera))
            }
        }
    }

    fun requestLocationAuthority() {
        CameraSettingRepository.checkOkStatus {
            locationAuthorityAgreed.r(it)
        }
    }

    fun hideProgress() {
        this.progressVisible.r(false)
    }

    fun showProgress() {
        this.progressVisible.r(true)
    }

    /**
     * DETECT_TYPE reads two values (motion, then audio). Every other handled type reads only
     * value[0], so an empty vararg throws. Types not listed do nothing.
     */
    fun setSettingValue(type: SettingItemType, vararg value: String) {
        // The callback result is never inspected. Any completion refetches and reopens the tab of
        // type.tabIndex.
        fun ok(u: Unit? = null) {
            fetchData(target = type.tabIndex)
        }

        when(type) {
            SettingItemType.NIGHT_VISITON -> CameraSettingRepository.setNightVision(cameraId, shared, value[0]) { ok() }
            SettingItemType.RESOLUTION -> CameraSettingRepository.setResolution(cameraId, value[0]) { ok() }
            SettingItemType.RATE -> CameraSettingRepository.setRate(cameraId, shared, value[0]) { ok() }
            SettingItemType.LED -> CameraSettingRepository.setLed(cameraId, shared, value[0]) { ok() }
            SettingItemType.MIRROR -> CameraSettingRepository.setMirror(cameraId, shared, value[0]) { ok() }
            SettingItemType.MIC -> CameraSettingRepository.setMic(cameraId, shared, value[0]) { ok() }
            SettingItemType.MIC_VOLUME -> CameraSettingRepository.setMicVolume(cameraId, shared, value[0]) { ok() }
            SettingItemType.NAME -> CameraSettingRepository.setName(cameraId, shared, value[0]) { ok() }
            SettingItemType.TIMEZONE -> CameraSettingRepository.setTimezone(cameraId, shared, value[0]) { ok() }
            SettingItemType.CAMERA_ON_OFF -> {
                this.doorlockLoading.r(true)
                // Only "on" in any letter case selects true. Any other text selects false.
                CameraSettingRepository.setCameraOnOff(cameraId, shared, OnOff.select(value[0].equals("on", true))) { ok() }
            }
            SettingItemType.MOTION -> {
                // 감지 설정
                CameraSettingRepository.setCameraEnabledFlag(cameraId, shared, value[0]) { ok() }
            }
            SettingItemType.PUSH -> CameraSettingRepository.setPush(cameraId, shared, value[0]) { ok() }
            SettingItemType.RETURN_TO_HOME -> CameraSettingRepository.setCameraOnOffValue(cameraId, OnOff.select(value[0].equals("on", true))) { ok() }
            // Each flag is true only for "true" in any letter case. For example, ("TRUE", "no")
            // gives motion true and audio false.
            SettingItemType.DETECT_TYPE -> CameraSettingRepository.setMotionAndAudio(cameraId,
                OnOff.select(value[0].equals("true", true)),
                OnOff.select(value[1].equals("true", true))) { ok() }
            else -> { }
        }
    }

    fun deleteCamera() {
        // A null response and a failed response both end in errorMessage. A failure prefers the
        // server msg and falls back to the generic text.
        CameraSettingRepository.requestCameraReset(cameraId, shared) { empty ->
            if(empty == null) {
                errorMessage.r(getApplication<Application>().getString(R.string.error_message))
            } else {
                if(empty.isSuccessful()) {
                    deleteSuccess.r(Unit)
                } else {
                    errorMessage.r(empty.msg ?: getApplication<Application>().getString(R.string.error_message))
                }
            }
        }
    }

    fun refresh() {
        fetchData(null)
    }

    /**
     * A null target raises refreshEvent. A tab index raises targetTab instead, as after
     * setSettingValue.
     */
    fun fetchData(target: Int?) {
        this.dataLoading.r(true)
        CameraSettingRepository.getData(cameraId, shared) { camera, cameraConfig, cameraGeofence, cameraNotify ->
            this.dataLoading.r(false)
            if(camera == null) {
                errorMessage.r(getApplication<Application>().getString(R.string.error_message))
            } else {
                this.camera.r(camera)
                this.cameraConfig.r(cameraConfig)
                this.cameraGeofence.r(cameraGeofence)
                this.cameraNotify.r(cameraNotify)

                if(target == null) {
                    refreshEvent.r(Unit)
                } else {
                    targetTab.r(target)
                }
            }
        }
    }

    /**
     * Success gives "0". Codes -6001 and -6002 are passed on as they are. Code -6000 shows the
     * generic error. Any other failure code produces no message.
     */
    fun fetchDoorlockHubMode() {
        this.doorlockLoading.r(true)
        CameraSettingRepository.invokeDoorlockHubMode { empty ->
            this.doorlockLoading.r(false)
            if(empty == null) {
                errorMessage.r(getApplication<Application>().getString(R.string.error_message))
            } else {
                if(empty.isSuccessful()) {
                    doorlockHubMessage.r("0")
                } else {
                    if("-6001" == empty.errorCode) {
                        doorlockHubMessage.r("-6001")
                    } else {
                        if("-6002" == empty.errorCode) {
                            doorlockHubMessage.r("-6002")
                        } else {
                            if("-6000" == empty.errorCode) {
                                errorMessage.r(getApplication<Application>().getString(R.string.error_message))
                            }
                        }
                    }
                }
            }
        }
    }
}
