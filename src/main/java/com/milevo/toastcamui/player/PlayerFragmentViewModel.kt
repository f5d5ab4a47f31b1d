/*
 * Holds a camera player screen's UI state as LiveData and turns user actions into state changes or
 * one-shot signals for the view to observe. Camera data arrives through fetchCameraInfo, which
 * loads the camera and its config on viewModelScope, publishes cameraInfo and camera, and moves
 * the date and time formatters to the camera's time zone. fetchTimelineInfo, the PTZ checks and
 * onPlaybackTimeChanged read camera and cameraInfo, so until that load publishes they do nothing
 * or return fixed defaults. onPlaybackTimeChanged keeps lastPlayTime, cloudPlayable, liveVisible
 * and playing in step, while the stored zoom level seeds timeRange and filterType.
 */
package com.milevo.toastcamui.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcambiz.activity.ai.setting.zone.edit.widget.AreaView
import com.milevo.toastcambiz.activity.ai.setting.zone.list.AIZoneType
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraProductType
import com.milevo.toastcamui.R
import com.milevo.toastcamui.component.livedata.Result
import com.milevo.toastcamui.component.livedata.SingleEventLiveData
import com.milevo.toastcamui.event.filter.EventFilterStore
import com.milevo.toastcamui.player.model.CameraInfo
import com.milevo.toastcamui.player.model.toInfo
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import com.milevo.toastcamui.player.util.AppPreferences as AppPrefs
import seek.TimeScale
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.Pair

class PlayerFragmentViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Running firmware poll from pollFirmwareUpgrade; kept so a second call can see it is still
     * active and return early.
     */
    private var firmwareJob: Job? = null

    val loading = MutableLiveData<Boolean>().apply { setValue(false) }
    val cameraInfo = MutableLiveData<CameraInfo?>().apply { setValue(null) }
    val camera = MutableLiveData<Camera?>().apply { setValue(null) }
    val cameraConfig = MutableLiveData<CameraConfig?>().apply { setValue(null) }
    val eventCounts = MutableLiveData<Map<String, Int>>().apply { setValue(emptyMap()) }
    val selectedEventTypes = MutableLiveData<Set<String>>().apply { setValue(emptySet()) }
    val availableEventTypes = MutableLiveData<Set<String>>().apply { setValue(emptySet()) }
    val soundOn = MutableLiveData<Boolean>().apply { setValue(true) }
    /**
     * Null means playback state is not known yet; requestLive and onPlaybackTimeChanged leave it
     * alone while it is null.
     */
    val playing = DistinctLiveData<Boolean?>()
    val expanded = DistinctLiveData<Boolean>().apply { setValue(false) }
    val toggleEvent = MutableLiveData<Unit?>()
    val selectedCamera = MutableLiveData<Camera?>()
    /**
     * Both formatters use the device's default zone until fetchCameraInfo switches them to the
     * camera's zone, so the same instant can show a different date before and after a load.
     */
    val dateFormat = SimpleDateFormat("MM.dd E")
    val timeFormat = SimpleDateFormat("HH:mm:ss")
    val lastPlayTime = MutableLiveData<Long?>()
    val cloudPlayable = DistinctLiveData<Boolean>().apply { setValue(true) }
    val liveVisible = DistinctLiveData<Boolean?>().apply { setValue(false) }
    val playbackTime = MutableLiveData<Long>().apply { setValue(0L) }
    /**
     * Maps the stored zoom level name to a radio button id; a missing or unknown name falls back
     * to the ten-minute button.
     */
    val timeRange = MutableLiveData<Int>().apply {
        val id = when (AppPrefs.getZoomLevelName(getApplication<Application>())) {
            "10m" -> R.id.ten_minute_button
            "1h" -> R.id.one_hour_button
            "6h" -> R.id.six_hour_button
            "24h" -> R.id.day_button
            else -> R.id.ten_minute_button
        }
        setValue(id)
    }
    val filterType = MutableLiveData<TimeScale>().apply {
        setValue(TimeScale.create(AppPrefs.getZoomLevelName(getApplication<Application>())))
    }
    val playSpeed = MutableLiveData<Int>().apply { setValue(1) }
    val playEvent = MutableLiveData<Unit?>()
    val filterLabel = MutableLiveData<String>()
    val pauseEvent = MutableLiveData<Unit?>()
    val reverse = MutableLiveData<Boolean?>()
    val snapshotEvent = MutableLiveData<Unit?>()
    val recordEvent = MutableLiveData<Unit?>()
    val downloadEvent = MutableLiveData<Unit?>()
    val zoomInEvent = MutableLiveData<Unit?>()
    val zoomOutEvent = MutableLiveData<Unit?>()
    val fullscreen = MutableLiveData<Boolean?>().apply { setValue(false) }
    val retryEvent = MutableLiveData<Unit?>()
    val closeEvent = MutableLiveData<Unit?>()
    val cloudEvent = MutableLiveData<Camera>()
    val screenshotEvent = MutableLiveData<Unit?>()
    val snapshotValueEvent = MutableLiveData<Unit?>()
    val reverseEvent = MutableLiveData<Unit?>()
    val orientationEvent = MutableLiveData<Unit?>()
    /**
     * Starts at 0.5 rather than the stored value; only brightnessListener writes the preference.
     */
    var brightness = MutableLiveData<Float>().apply { setValue(0.5f) }
    val brightnessListener: (Float) -> Unit = { value: Float ->
        AppPrefs.setBrightness(getApplication<Application>(), value)
        brightness.setValue(value)
    }
    val soundVisible = MutableLiveData<Boolean?>().apply { setValue(false) }
    val muted = MutableLiveData<Boolean?>().apply { setValue(false) }
    val paused = MutableLiveData<Boolean?>().apply { setValue(false) }
    val ptzVisible = MutableLiveData<Boolean?>().apply { setValue(false) }
    private val zoneMap = MutableLiveData<Map<AIZoneType, List<AreaView.Item>>>()
    val zoneLiveData: LiveData<Map<AIZoneType, List<AreaView.Item>>>
        get() = zoneMap
    /**
     * Holds loading while setOnOff is pending, which upgradeFirmware uses to drop repeat requests.
     */
    val firmwareUpgradeResult = SingleEventLiveData<Result<Boolean>>()
    val firmwareUpgradeEvent = SingleEventLiveData<Unit>()
    /**
     * Saved by fetchCameraInfo and reused by fetchTimelineInfo and by the refetch after a firmware
     * poll.
     */
    var shopId: String? = null

    fun selectCamera() {
        selectedCamera.setValue(camera.getValue())
    }

    fun requestLive() {
        // Only a known false is flipped; true and null are left as they are.
        if (playing.getValue() == false) playing.setValue(true)
    }

    fun toggleExpanded() {
        // The not-null assertion relies on expanded starting at false and never being set to null.
        expanded.setValue(!expanded.getValue()!!)
        toggleEvent.setValue(Unit)
    }

    /**
     * Each flag must equal exactly 1; a null camera gives false.
     */
    fun isPtzOrZoomSupported(): Boolean = camera.getValue()?.isPTSupport == 1 || camera.getValue()?.isZoomSupport == 1

    fun selectFilterType(checkedId: Int) {
        // An id outside the four buttons leaves filterType unchanged.
        when (checkedId) {
            R.id.ten_minute_button -> filterType.setValue(TimeScale.TenMinuteScale())
            R.id.one_hour_button -> filterType.setValue(TimeScale.HourScale())
            R.id.six_hour_button -> filterType.setValue(TimeScale.SixHourScale())
            R.id.day_button -> filterType.setValue(TimeScale.DayScale())
        }
    }

    fun cycleFilterType() {
        // The not-null assertion relies on filterType being seeded from preferences at
        // construction.
        if (isPtzAvailable()) filterType.setValue(filterType.getValue()!!.nextScale())
    }

    fun toggleMuted() {
        // A null value counts as unmuted, so the first toggle sets true.
        muted.setValue(muted.getValue() != true)
    }

    fun togglePaused() {
        paused.setValue(paused.getValue() != true)
    }

    fun updateFilterLabel() {
        // Scales are tested from smallest to largest and the first containing the current position
        // wins; a position in none gets the day label.
        filterLabel.setValue(when {
            TimeScale.TenMinuteScale().containsPosition(filterType.getValue()!!.position) ->
                getApplication<Application>().getString(R.string.ten_minute_label)

            TimeScale.HourScale().containsPosition(filterType.getValue()!!.position) ->
                getApplication<Application>().getString(R.string.hour_label)

            TimeScale.SixHourScale().containsPosition(filterType.getValue()!!.position) ->
                getApplication<Application>().getString(R.string.six_hour_label)

            else -> getApplication<Application>().getString(R.string.day_label)
        })
    }

    fun onPlaybackTimeChanged(timeMillis: Long) {
        lastPlayTime.setValue(timeMillis)
        camera.getValue()?.let { camera ->
            cloudPlayable.setValue(timeMillis >= System.currentTimeMillis() - camera.cloudLimitTime)
        }
        playing.getValue()?.let { isPlaying ->
            liveVisible.setValue(!isPlaying)
            if (!isPlaying) {
                // Back to live once playback gets within a few seconds of now, scaled by the play speed
                val now = System.currentTimeMillis()
                // At play speed 2 the window is 5_000 + 2_000 ms, so a position within 7 seconds
                // of now switches playing back to true; a null speed counts as 1.
                val isLive = timeMillis >= now - 5_000 - 1_000 * (playSpeed.getValue() ?: 1)
                if (isLive) playing.setValue(true)
            }
        }
    }

    fun isPtzAvailable(): Boolean {
        // Cases run in order: no camera info gives true, a non-restricted camera gives false, and
        // a restricted one is available unless its product type is BLACKOUT or LIVE.
        val cameraProductType = cameraInfo.getValue()?.info?.cameraError?.cameraProductType

        // No camera info loaded yet counts as available
        if (cameraInfo.getValue() == null) return true
        if (cameraInfo.getValue()?.info?.isRestricted != true) return false

        return cameraProductType != CameraProductType.BLACKOUT && cameraProductType != CameraProductType.LIVE
    }

    fun isBlackout(): Boolean =
        cameraInfo.getValue()?.info?.cameraError?.cameraProductType == CameraProductType.BLACKOUT

    fun resetMuteAndPause() {
        muted.setValue(false)
        paused.setValue(false)
    }

    fun applyCameraInfo(cameraInfo: CameraInfo) {
        val info = cameraInfo.info
        val id = info.id
        // A null people-count flag counts as unsupported, which hides both the sound and PTZ
        // controls.
        val peopleCountSupport = info.isPeopleCountSupport ?: false

        soundVisible.setValue(peopleCountSupport)
        ptzVisible.setValue(peopleCountSupport && !info.isShared)

        // Cleared first so zones of a previous camera never mix with the new ones.
        zoneMap.setValue(LinkedHashMap())
        val zoneTypes = listOf(AIZoneType.PEOPLE, AIZoneType.TABLE)
        // One request per zone type; results land in whatever order the callbacks return, and a
        // null result leaves that type out of the map.
        zoneTypes.forEach { type ->
            PlayerFragmentRepository.getAIZones(type, id) { items ->
                if (items != null) {
                    // The same map instance is mutated and set again, so observers holding the
                    // earlier value see the added key as well.
                    val map = zoneMap.getValue() as MutableMap<AIZoneType, List<AreaView.Item>>?
                        ?: LinkedHashMap()
                    map[type] = items
                    zoneMap.setValue(map)
                }
            }
        }
    }

    fun pollFirmwareUpgrade(cameraId: String) {
        if (isFirmwarePolling()) return
        // Waits 3 s before the first check, then polls every 3 s with no limit until the camera
        // reports completion or viewModelScope is cancelled; a null camera just counts as not
        // complete.
        firmwareJob = viewModelScope.launch {
            delay(3_000L)
            while (true) {
                val camera = PlayerFragmentRepository.suspendGetCameraById(cameraId, false, false)
                if (camera?.isFirmwareUpdateComplete == true) break
                delay(3_000L)
            }
            firmwareUpgradeEvent.setValue(Unit)
            // A null cameraInfo makes fetchCameraInfo reuse the current value, and it returns at
            // once if there is none.
            fetchCameraInfo(null, shopId)
        }
    }

    fun isFirmwarePolling() = firmwareJob?.isActive ?: false

    // The timeline menu button: the player opens the event list on reverseEvent.
    fun emitSnapshot() {
        // Emits nothing while isPtzAvailable is false.
        if (isPtzAvailable()) reverseEvent.setValue(Unit)
    }

    fun onClickScreenshot() { screenshotEvent.setValue(Unit) }

    fun onClickOrientation() { orientationEvent.setValue(Unit) }

    fun onClickFilter() { snapshotValueEvent.setValue(Unit) }

    /**
     * Needs selectCamera to have copied camera into selectedCamera first; otherwise nothing is
     * emitted.
     */
    fun onClickCloud() { selectedCamera.getValue()?.let { cloudEvent.setValue(it) } }

    fun emitRetry() { downloadEvent.setValue(Unit) }

    fun emitZoomIn() { zoomInEvent.setValue(Unit) }

    fun emitZoomOut() { zoomOutEvent.setValue(Unit) }

    fun emitFullscreen() { closeEvent.setValue(Unit) }

    fun emitPlay() { playEvent.setValue(Unit) }

    fun emitPause() { pauseEvent.setValue(Unit) }

    fun emitRetryEvent() { retryEvent.setValue(Unit) }

    fun emitCloseAll() { recordEvent.setValue(Unit) }

    fun setReverse(isReverse: Boolean) {
        if (isPtzAvailable()) reverse.setValue(isReverse)
    }

    fun isLivePlayback(): Boolean {
        // With no recorded position the current time is used, so the check reports live.
        val lastPlayTime = lastPlayTime.getValue() ?: System.currentTimeMillis()
        return lastPlayTime >= System.currentTimeMillis() - 5_000
    }

    /**
     * True only above normal speed while playing is exactly false; a null playing gives false.
     */
    fun isSpeedAdjustable(): Boolean = (playSpeed.getValue() ?: 0) > 1 && playing.getValue() == false

    fun upgradeFirmware(cameraId: String?, silence: Boolean) {
        val value = firmwareUpgradeResult.getValue()
        // A request made while the previous one is still loading is ignored.
        if (value != null && value.isLoading) return
        firmwareUpgradeResult.setValue(Result.loading())
        PlayerFragmentRepository.setOnOff(cameraId, silence) {
            firmwareUpgradeResult.setValue(Result.success(it))
        }
    }

    fun fetchCameraInfo(cameraInfo: CameraInfo? = null, shopId: String?) {
        // An explicit argument wins over the current value; with neither, nothing is loaded and
        // shopId is not updated.
        val original = cameraInfo ?: this.cameraInfo.getValue() ?: return

        // Publishes the given info right away when nothing is shown yet, so observers have data
        // before the network reply.
        if (this.cameraInfo.getValue() == null) this.cameraInfo.setValue(original)

        this.shopId = shopId
        viewModelScope.launch {
            val response = PlayerFragmentRepository.suspendGetCamera(original.info)

            // A null camera in the reply leaves every field unchanged; the config in second is
            // only applied together with a camera.
            if (response.first != null) {
                cameraConfig.setValue(response.second)
                // Keeps the selection, timestamp and thumbnail of the info the load started from
                // and swaps in the freshly loaded camera details.
                val copy = CameraInfo(
                    response.first!!.toInfo(),
                    original.selected,
                    original.getTimestamp(),
                    original.thumbnail
                )
                this@PlayerFragmentViewModel.cameraInfo.setValue(copy)
                // Done before camera is set, so camera observers already format times in the
                // camera's zone.
                TimeZone.getTimeZone(copy.getTimeZone()).also { timeZone ->
                    dateFormat.timeZone = timeZone
                    timeFormat.timeZone = timeZone
                }
                this@PlayerFragmentViewModel.camera.setValue(response.first)
            }
        }
    }

    fun fetchTimelineInfo(hasSound: Boolean) {
        // Nothing happens without a loaded camera, and its id must be non-null or the assertion
        // throws.
        camera.getValue()?.let { camera ->
            PlayerFragmentRepository.getAlarmZones(camera, shopId) { alarmZones ->
                val eventTypes = EventFilterStore.getSavedFilterIds(
                    getApplication<Application>(),
                    camera.id!!
                ).toMutableSet()
                // The id "0" is added to the saved set only when user config is disabled and the
                // default event type is already selected.
                if (!UserConfig.isEnabled() && eventTypes.contains(EventTypeHelper.defaultEventType())) {
                    eventTypes += "0"
                }
                selectedEventTypes.setValue(eventTypes)
                availableEventTypes.setValue(
                    PlayerFragmentRepository.getUnignoredZoneIds(
                        alarmZones,
                        eventTypes
                    )
                )
                eventCounts.setValue(PlayerFragmentRepository.getZoneColors(alarmZones))
                // Without sound, hidden event types do not count, so a selection made only of
                // hidden types turns soundOn off; each hidden type removes one matching entry.
                if (hasSound) {
                    soundOn.setValue(eventTypes.isNotEmpty())
                } else {
                    soundOn.setValue(eventTypes.toMutableList().apply {
                        EventTypeHelper.hiddenEventTypes().forEach {
                            remove(it)
                        }
                    }.isNotEmpty())
                }
            }
        }
    }

    fun seekBy(timeMillis: Long) {
        // A zero offset is ignored, and nothing happens until a playback position is recorded; for
        // example, lastPlayTime 10_000 and an offset of -3_000 seek to 7_000.
        if (timeMillis == 0L) return
        lastPlayTime.getValue()?.let { playbackTime.setValue(it + timeMillis) }
    }

    fun getMutedValue(): Boolean? = muted.getValue()

    fun getPausedValue(): Boolean? = paused.getValue()

    /**
     * Null until PEOPLE zones have loaded; once they have, cameraInfo must be set or the assertion
     * throws.
     */
    fun getPeopleZoneInfo(): Pair<CameraInfo.Info, Int>? = zoneMap.getValue()?.let { map ->
        map[AIZoneType.PEOPLE]?.let { zones ->
            cameraInfo.getValue()!!.info to zones.size
        }
    }

    fun getSoundVisibleValue(): Boolean? = soundVisible.getValue()

    fun getPtzVisibleValue(): Boolean? = ptzVisible.getValue()
}
