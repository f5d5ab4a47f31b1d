/*
 * Holds the state of a camera settings screen as LiveData and updates it from
 * CameraSettingRepository callbacks. loadCamera must run first. It stores the camera id and shared
 * flag that every later call reuses, and it is the only method that builds settingTabs. Each
 * setting change goes through setSettingValue, which writes one value and then refetches through
 * fetchData, so the screen can reopen the changed tab through targetTab. Deletion and the doorlock
 * hub check report through their own event fields, and several paths share errorMessage for the
 * generic error text.
 */
package com.milevo.toastcamui.setting

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver

import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamui.R
import com.milevo.toastcamui.setting.model.SettingItemType

/**
 * Every write here uses setValue, so the repository callbacks must run on the main thread, or
 * LiveData throws IllegalStateException.
 */
class CameraSettingActivityViewModel(
    app: Application
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Carries whatever Boolean checkOkStatus hands back to requestLocationAuthority.
     */
    val locationAuthorityAgreed = MutableLiveData<Boolean>()

    /**
     * Starts as an empty list so observers get a non-null list before loadCamera fills it.
     * fetchData never replaces it.
     */
    val settingTabs = MutableLiveData<List<SettingTab>>().apply {
        this.setValue(listOf())
    }
    val dismissEvent = MutableLiveData<Unit>()

    val camera = MutableLiveData<Camera>()
    val cameraConfig = MutableLiveData<CameraConfig>()
    val cameraGeofence = MutableLiveData<CameraGeofence>()
    val cameraNotify = MutableLiveData<CameraNotify>()

    /**
     * 도어락 공통 - 모드 변경 로딩
     */
    val doorlockLoading = MutableLiveData<Boolean>()

    /**
     * 화면 재조회
     */
    val refreshEvent = MutableLiveData<Unit>()

    /**
     * 에러
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Only loadCamera emits this, when no camera comes back. fetchData reports the same case
     * through errorMessage alone.
     */
    val cameraNotFoundEvent = MutableLiveData<Unit>()

    /**
     * 로딩
     */
    val progressVisible = MutableLiveData<Boolean>().apply {
        this.setValue(false)
    }
    /**
     * True while fetchData waits. It is cleared before the result is checked, so it also turns off
     * when the camera is null.
     */
    val dataLoading = MutableLiveData<Boolean>().apply {
        this.setValue(false)
    }

    /**
     * 삭제
     */
    val deleteSuccess = MutableLiveData<Unit>()

    /**
     * 홈도어락 상태 에러
     */
    val doorlockHubMessage = MutableLiveData<String>()

    /**
     * Empty until loadCamera sets it. fetchData, setSettingValue and deleteCamera all send this
     * value, so calling any of them earlier sends an empty id.
     */
    private var cameraId = ""
    var shared = false
    /**
     * Receives the SettingItemType code after a setting change, so the screen can return to that
     * tab.
     */
    val targetTab = MutableLiveData<Int>()

    /**
     * On a null camera it emits both the generic error and cameraNotFoundEvent. Otherwise it
     * publishes all four models and rebuilds the tabs from the camera.
     */
    fun loadCamera(cameraId: String, shared: Boolean) {
        this.cameraId = cameraId
        this.shared = shared
        CameraSettingRepository.getData(cameraId, shared) { camera, cameraConfig, cameraGeofence, cameraNotify ->
            if(camera == null) {
                errorMessage.setValue(getApplication<Application>().getString(R.string.error_message))
                cameraNotFoundEvent.setValue(Unit)
            } else {
                this.camera.setValue(camera)
                this.cameraConfig.setValue(cameraConfig)
                this.cameraGeofence.setValue(cameraGeofence)
                this.cameraNotify.setValue(cameraNotify)
                this.settingTabs.setValue(CameraSettingRepository.getSettingTabs(camera))
            }
        }
    }

    fun requestLocationAuthority() {
        CameraSettingRepository.checkOkStatus {
            locationAuthorityAgreed.setValue(it)
        }
    }

    fun hideProgress() {
        this.progressVisible.setValue(false)
    }

    fun showProgress() {
        this.progressVisible.setValue(true)
    }

    /**
     * Every branch reads value[0], and DETECT_TYPE also reads value[1], so passing too few values
     * throws ArrayIndexOutOfBoundsException. Types not listed fall into the empty else, which
     * neither writes nor refetches.
     */
    fun setSettingValue(type: SettingItemType, vararg value: String) {
        // The callback result is never inspected. Any completion refetches and reopens the tab of
        // type.code.
        fun ok(u: Unit? = null) {
            fetchData(target = type.code)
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
                this.doorlockLoading.setValue(true)
                // The match ignores case, so "on" or "ON" gives true and any other text gives
                // false.
                CameraSettingRepository.setCameraOnOff(cameraId, shared, OnOff.fromValue(value[0].equals("on", true))) {
                    // The loading flag is cleared before ok() starts the refetch, so it does not
                    // wait for the new data.
                    doorlockLoading.setValue(false)
                    ok()
                }
            }
            SettingItemType.MOTION -> {
                // 감지 설정
                CameraSettingRepository.setCameraEnabledFlag(cameraId, shared, value[0]) { ok() }
            }
            SettingItemType.PUSH -> CameraSettingRepository.setPush(cameraId, shared, value[0]) { ok() }
            SettingItemType.RETURN_TO_HOME -> CameraSettingRepository.setCameraOnOffValue(cameraId, OnOff.fromValue(value[0].equals("on", true))) { ok() }
            // Both flags go in one call. value[0] and value[1] each become true only when they
            // equal "true", ignoring case.
            SettingItemType.DETECT_TYPE -> CameraSettingRepository.setMotionAndAudio(cameraId,
                OnOff.fromValue(value[0].equals("true", true)),
                OnOff.fromValue(value[1].equals("true", true))) { ok() }
            else -> { }
        }
    }

    /**
     * A null result and a failure without msg both show the generic error text. A failure that
     * carries msg shows that msg instead.
     */
    fun deleteCamera() {
        CameraSettingRepository.requestCameraReset(cameraId, shared) { empty ->
            if(empty == null) {
                errorMessage.setValue(getApplication<Application>().getString(R.string.error_message))
            } else {
                if(empty.isSuccessful) {
                    deleteSuccess.setValue(Unit)
                } else {
                    errorMessage.setValue(empty.msg ?: getApplication<Application>().getString(R.string.error_message))
                }
            }
        }
    }

    /**
     * Passing null makes fetchData emit refreshEvent instead of targetTab.
     */
    fun refresh() {
        fetchData(null)
    }

    /**
     * Republishes the four models but not settingTabs, then emits exactly one of refreshEvent or
     * targetTab. For example, a setSettingValue call for a type whose code is 2 ends with
     * targetTab set to 2.
     */
    fun fetchData(target: Int?) {
        this.dataLoading.setValue(true)
        CameraSettingRepository.getData(cameraId, shared) { camera, cameraConfig, cameraGeofence, cameraNotify ->
            this.dataLoading.setValue(false)
            if(camera == null) {
                errorMessage.setValue(getApplication<Application>().getString(R.string.error_message))
            } else {
                this.camera.setValue(camera)
                this.cameraConfig.setValue(cameraConfig)
                this.cameraGeofence.setValue(cameraGeofence)
                this.cameraNotify.setValue(cameraNotify)

                if(target == null) {
                    refreshEvent.setValue(Unit)
                } else {
                    targetTab.setValue(target)
                }
            }
        }
    }

    /**
     * Maps the hub result to doorlockHubMessage: success gives "0", and the error codes "-6001"
     * and "-6002" pass through unchanged. "-6000" and a null result show the generic error. Any
     * other error code only clears doorlockLoading and emits nothing else.
     */
    fun fetchDoorlockHubMode() {
        this.doorlockLoading.setValue(true)
        CameraSettingRepository.invokeDoorlockHubMode { empty ->
            this.doorlockLoading.setValue(false)
            if(empty == null) {
                errorMessage.setValue(getApplication<Application>().getString(R.string.error_message))
            } else {
                if(empty.isSuccessful) {
                    doorlockHubMessage.setValue("0")
                } else {
                    if("-6001" == empty.errorCode) {
                        doorlockHubMessage.setValue("-6001")
                    } else {
                        if("-6002" == empty.errorCode) {
                            doorlockHubMessage.setValue("-6002")
                        } else {
                            if("-6000" == empty.errorCode) {
                                errorMessage.setValue(getApplication<Application>().getString(R.string.error_message))
                            }
                        }
                    }
                }
            }
        }
    }
}
