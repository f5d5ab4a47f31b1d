/*
 * Holds the player screen's state as LiveData: the camera list loaded through CameraRepository,
 * the selected camera with its title and permission flags, layout and security-hide flags, and
 * one-shot UI events. loadCameras fills the list and picks the selected camera by id.
 * selectPosition and selectCamera move the selection, and updateCamera swaps a list entry for
 * fresher data. As a LifecycleObserver, onStart attaches cameraInfoObserver to selectedCamera so
 * the title and flags follow the selection, and onStop detaches it. updateDeviceAlert recomputes
 * alert visibility after the firmware flag is set or a camera is updated.
 */
package com.milevo.toastcamui.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.component.livedata.Result
import com.milevo.toastcamui.component.livedata.SingleEventLiveData
import com.milevo.toastcamui.player.model.CameraInfo

/**
 * [PlayerActivity] ViewModel
 **/
class PlayerActivityViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    var timestampData: MutableLiveData<Long> = MutableLiveData()
    var playbackTime: MutableLiveData<Long> = MutableLiveData()

    /**
     * Starts as an empty list rather than null, so callers reading value before loadCameras
     * finishes see zero cameras.
     */
    private val cameraList: MutableLiveData<List<CameraInfo>> = MutableLiveData<List<CameraInfo>>()
        .apply {
            value = ArrayList()
        }
    val cameraListData: LiveData<List<CameraInfo>>
        get() = cameraList
    /**
     * Written only by selectCamera, as a two-element list of the previous index and the new index.
     */
    val selectedIndices: MutableLiveData<List<Int>> = MutableLiveData<List<Int>>()
        .apply {
            value = emptyList()
        }
    val cameraPosition: MutableLiveData<Int> = MutableLiveData<Int>()
        .apply {
            value = 0
        }
    val selectedCamera: MutableLiveData<CameraInfo?> = MutableLiveData<CameraInfo?>()
        .apply {
            value = null
        }
    val cameraTitle: MutableLiveData<String> = MutableLiveData<String>()
        .apply {
            value = ""
        }
    val isShared: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = false
        }
    val isSecurity: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = false
        }
    val showDeviceAlert: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = false
        }
    val shopName: MutableLiveData<String> = MutableLiveData<String>()
        .apply {
            value = ""
        }
    val isSecurityHidden: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = false
        }
    val isLandscape: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = false
        }
    val isSingleCamera: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = true
        }
    val securityMessage: MutableLiveData<String> = MutableLiveData()
    val noCameraEvent: MutableLiveData<Unit> = MutableLiveData()
    /**
     * Registered with observeForever in onStart, so it is not tied to any lifecycle owner and must
     * be removed in onStop to stop receiving updates.
     */
    val cameraInfoObserver = Observer<CameraInfo?> {
        bindCameraInfo(it)
    }
    private val firmwareAlertShown: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply {
            value = false
        }

    val refreshEvent: MutableLiveData<Unit> = MutableLiveData()
    val closeEvent: MutableLiveData<Unit> = MutableLiveData()
    val settingResult = SingleEventLiveData<Result<Pair<CameraInfo.Info, Boolean>>>()
    val moreEvent: MutableLiveData<Unit> = MutableLiveData()
    val shopIdData: MutableLiveData<String> = MutableLiveData()
    /** The people zones of the camera whose AI area setting the player asked to open. */
    val aiAreaSettingEvent: MutableLiveData<Pair<CameraInfo.Info, Int>?> = MutableLiveData()

    fun openAiAreaSetting(zone: Pair<CameraInfo.Info, Int>?) {
        aiAreaSettingEvent.value = zone
    }

    /**
     * 보안 상태 확인
     */
    private fun invalidateSecurityState() {
        // While security hiding is active, the alarm-off check is skipped.
        if (isSecurityHidden.value == true) {
            return
        }
        // The non-null assertion requires a selected camera; the only caller, updateCamera, sets
        // selectedCamera just before calling this.
        CameraRepository.fetchAlarmOff(selectedCamera.value!!.info) {
            if (it) {
                refreshSingleCamera()
            }
        }
    }

    /**
     * 카메라 정보 바인딩
     */
    private fun bindCameraInfo(info: CameraInfo?) {
        // A null camera gives an empty title, and both flags become false because a null compared
        // with true is false.
        cameraTitle.value = info?.info?.labelName ?: ""
        isShared.value = info?.info?.hasClipPermission == true
        isSecurity.value = info?.info?.hasConfigPermission == true
    }

    /**
     * 보안 숨김 해제 후 단일 카메라 여부 갱신
     */
    private fun refreshSingleCamera() {
        isSecurityHidden.value = false
        // A null or one-entry list counts as single; for example, 3 cameras sets false.
        isSingleCamera.value = cameraList.value?.size.let { if (it == null || it <= 1) true else false }
    }

    /**
     * 디바이스 알림 표시 여부 갱신
     */
    private fun updateDeviceAlert() {
        selectedCamera.value?.info?.let {
            // With no selected camera the previous showDeviceAlert value is kept; otherwise it is
            // true only when the firmware alert flag is false and playback is supported.
            showDeviceAlert.value = firmwareAlertShown.value == false && it.isPlaybackSupported
        }
    }

    /**
     * 카메라 정보 불러오기
     */
    fun loadCameras(
        isLandscape: Boolean, cameraId: String, isShared: Boolean, isDemo: Boolean,
        isSecurity: Boolean, timestamp: Long?, shopName: String?, cameraIds: ArrayList<String>?, cameraInfos: ArrayList<CameraInfo>?
    ) {
        this.shopName.value = shopName ?: ""
        // The qualified this is needed because the isLandscape parameter shadows the property.
        this@PlayerActivityViewModel.isLandscape.value = isLandscape

        CameraRepository.loadCameras(cameraId, cameraIds, cameraInfos, isShared, isDemo, timestamp)
        { list ->
            if (list != null && list.isNotEmpty()) {
                this@PlayerActivityViewModel.isSecurityHidden.value = isSecurity
                // Security mode forces the single-camera layout; for example, 4 cameras with
                // isSecurity true still give true.
                this@PlayerActivityViewModel.isSingleCamera.value = isSecurity || list.size <= 1
                val index: Int = list.indexOfFirst {
                    it.info.id == cameraId
                }
                // When cameraId is not in the list, selectedCamera is left unchanged.
                if (index != -1) {
                    selectedCamera.value = list[index]
                }
                // The list is published after the selection, so cameraList observers already see
                // the matching selectedCamera.
                this.cameraList.value = list
            } else {
                // A null or empty result is reported only through noCameraEvent.
                noCameraEvent.value = Unit
            }
        }
    }

    /**
     * shopId 셋팅
     */
    fun setShopId(shopId: String?) {
        this.shopIdData.value = shopId
    }

    /**
     * 새로고침
     */
    fun emitRefresh() {
        refreshEvent.value = Unit
    }

    /**
     * 비디오 닫기
     */
    fun emitClose() {
        closeEvent.value = Unit
    }

    /**
     * more 메뉴 보여주기
     */
    fun emitMore() {
        moreEvent.value = Unit
    }

    /**
     * 보안 숨김 버튼 클릭 이벤트 처리
     */
    fun onSecurityHideClick() {
        // Requires a selected camera. On success the hide is lifted the same way
        // invalidateSecurityState does it.
        CameraRepository.disable(selectedCamera.value!!.info) {
            if (it) {
                refreshSingleCamera()
            } else {
                securityMessage.value = getApplication<Application>().getString(AppResources.StringIds.security_hide_failed)
            }
        }
    }

    /**
     * 선택된 카메라 index 반환
     */
    fun getSelectedCameraIndex(): Int = cameraList.value!!.indexOf(selectedCamera.value!!)

    /**
     * 카메라 select
     */
    fun selectCamera(cameraInfo: CameraInfo?) {
        if (cameraInfo == null) {
            return
        }
        // Reselecting the current camera is a no-op, so selectedIndices does not emit.
        if (cameraInfo.selected) {
            return
        }
        cameraList.value?.let {
            if (it.isNotEmpty()) {
                cameraInfo.selected = true
                selectedCamera.value!!.selected = false
                // The old index is read before selectedCamera is reassigned, because
                // getSelectedCameraIndex uses it. Moving from the first to the third camera emits
                // [0, 2].
                selectedIndices.value = listOf(getSelectedCameraIndex(), it.indexOf(cameraInfo))
                selectedCamera.value = cameraInfo
                // Resetting the flag also recomputes showDeviceAlert for the newly selected
                // camera.
                setFirmwareAlertShown(false)
            }
        }
    }

    /**
     * position에 해당하는 카메라 선택
     */
    fun selectPosition(position: Int) {
        cameraList.value?.let {
            if (it.isNotEmpty()) {
                cameraPosition.value = position
                // The position must be within the list bounds, since it[position] is read without
                // a check.
                selectCamera(it[position])
            }
        }
    }

    /**
     * 설정 버튼 이벤트 처리
     */
    fun onSettingClick() {
        val result = settingResult.value
        // A click while a previous fetch is still loading is ignored, so only one request runs at
        // a time.
        if (result?.isLoading == true) {
            return
        }
        selectedCamera.value?.info?.let { info ->
            settingResult.value = Result.loading()
            CameraRepository.fetchStreamStatus(info) {
                // The loading state is replaced by the camera info paired with the boolean that
                // fetchStreamStatus returns.
                settingResult.value = Result.success(info to it)
            }
        }
    }

    /**
     * 카메라 업데이트
     */
    fun updateCamera(item: CameraInfo) {
        // A demo camera replaces the whole list with itself as the single selected entry.
        if (item.info.isDemo) {
            item.selected = true
            cameraList.value = listOf(item)
            selectedCamera.value = item
        } else {
            // Entries without camera config info are ignored entirely, including the device-alert
            // update.
            if (!item.hasCameraConfigInfo) {
                return
            }
            val list = this.cameraList.value ?: return
            val i: Int = list.indexOfFirst {
                it.info.id == item.info.id
            }
            if (i == -1) {
                return
            }

            val cameras = this.cameraList.value ?: return
            val camera = cameras.toMutableList()
            // An equal entry means nothing changed, so the list is not re-emitted.
            if (camera[i] == item) {
                return
            }

            // The selection flag carries over from the old entry. The thumbnail also carries over,
            // falling back to info.thumbnailPath when the old one is null.
            item.selected = camera[i].selected
            item.thumbnail = camera[i].thumbnail ?: item.info.thumbnailPath
            camera[i] = item
            // A new list instance is assigned so observers receive the change.
            this.cameraList.value = camera

            // Only a replaced entry that was selected updates selectedCamera and triggers the
            // security check.
            if (item.selected) {
                selectedCamera.value = item
                invalidateSecurityState()
            }
        }

        // Reached by the demo path and by a successful replacement, but not after any early
        // return.
        updateDeviceAlert()
    }

    /**
     * 펌웨어 알림 표시 여부 설정
     */
    fun setFirmwareAlertShown(showingFirmwareUpgradeAlert: Boolean) {
        // The flag is stored first because updateDeviceAlert reads it.
        firmwareAlertShown.value = showingFirmwareUpgradeAlert
        updateDeviceAlert()
    }

    /**
     * started일 경우 [cameraInfoObserver]를 등록
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        selectedCamera.observeForever(cameraInfoObserver)
    }

    /**
     * stop일 경우 [cameraInfoObserver]를 삭제
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        selectedCamera.removeObserver(cameraInfoObserver)
    }
}
