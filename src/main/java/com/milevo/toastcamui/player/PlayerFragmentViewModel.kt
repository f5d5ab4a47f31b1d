package com.milevo.toastcamui.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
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
import kotlinx.coroutines.D0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.Pair

class PlayerFragmentViewModel(app: Application) : AndroidViewModel(app), y_2 {

    private var firmwareJob: D0_2? = null

    val loading = K_2<Boolean>().apply { r(false) }
    val cameraInfo = K_2<CameraInfo?>().apply { r(null) }
    val camera = K_2<Camera?>().apply { r(null) }
    val cameraConfig = K_2<CameraConfig?>().apply { r(null) }
    val eventCounts = K_2<Map<String, Int>>().apply { r(emptyMap()) }
    val selectedEventTypes = K_2<Set<String>>().apply { r(emptySet()) }
    val availableEventTypes = K_2<Set<String>>().apply { r(emptySet()) }
    val soundOn = K_2<Boolean>().apply { r(true) }
    val playing = DistinctLiveData<Boolean?>()
    val expanded = DistinctLiveData<Boolean>().apply { r(false) }
    val toggleEvent = K_2<Unit?>()
    val selectedCamera = K_2<Camera?>()
    val dateFormat = SimpleDateFormat("MM.dd E")
    val timeFormat = SimpleDateFormat("HH:mm:ss")
    val lastPlayTime = K_2<Long?>()
    val cloudPlayable = DistinctLiveData<Boolean>().apply { r(true) }
    val liveVisible = DistinctLiveData<Boolean?>().apply { r(false) }
    val playbackTime = K_2<Long>().apply { r(0L) }
    val timeRange = K_2<Int>().apply {
        // An unknown or missing saved zoom name falls back to the ten-minute button, matching the
        // else branch.
        val id = when (AppPrefs.getZoomLevelName(getApplication<Application>())) {
            "10m" -> R.id.ten_minute_button
            "1h" -> R.id.one_hour_button
            "6h" -> R.id.six_hour_button
            "24h" -> R.id.day_button
            else -> R.id.ten_minute_button
        }
        r(id)
    }
    val filterType = K_2<TimeScale>().apply {
        r(TimeScale.FACTORY.fromName(AppPrefs.getZoomLevelName(getApplication<Application>())))
    }
    val playSpeed = K_2<Int>().apply { r(1) }
    val playEvent = K_2<Unit?>()
    val filterLabel = K_2<String>()
    val pauseEvent = K_2<Unit?>()
    val reverse = K_2<Boolean?>()
    val snapshotEvent = K_2<Unit?>()
    val recordEvent = K_2<Unit?>()
    val downloadEvent = K_2<Unit?>()
    val zoomInEvent = K_2<Unit?>()
    val zoomOutEvent = K_2<Unit?>()
    val fullscreen = K_2<Boolean?>().apply { r(false) }
    val retryEvent = K_2<Unit?>()
    val closeEvent = K_2<Unit?>()
    var brightness = K_2<Float?>().apply { r(0.5f) }
    val brightnessListener: (Float) -> Unit = { value: Float ->
        AppPrefs.setBrightness(getApplication<Application>(), value)
        brightness.r(value)
    }
    val soundVisible = K_2<Boolean?>().apply { r(false) }
    val muted = K_2<Boolean?>().apply { r(false) }
    val paused = K_2<Boolean?>().apply { r(false) }
    val ptzVisible = K_2<Boolean?>().apply { r(false) }
    private val zoneMap = K_2<Map<AIZoneType, List<AreaView.Item>>>()
    val zoneLiveData: LiveData<Map<AIZoneType, List<AreaView.Item>>>
        get() = zoneMap
    val firmwareUpgradeResult = SingleEventLiveData<Result<Boolean>>()
    val firmwareUpgradeEvent = SingleEventLiveData<Unit>()
    var shopId: String? = null

    fun selectCamera() {
        selectedCamera.r(camera.f())
    }

    fun requestLive() {
        if (playing.f() == false) playing.r(true)
    }

    fun toggleExpanded() {
        // The !! throws if expanded holds null, so this relies on the false it is given at
        // creation.
        expanded.r(!expanded.f()!!)
        toggleEvent.r(Unit)
    }

    fun isPtzOrZoomSupported(): Boolean = camera.f()?.isPTSupport == 1 || camera.f()?.isZoomSupport == 1

    /**
     * An id outside the four scale buttons leaves filterType unchanged.
     */
    fun selectFilterType(checkedId: Int) {
        when (checkedId) {
            R.id.ten_minute_button -> filterType.r(TimeScale.TenMinuteScale())
            R.id.one_hour_button -> filterType.r(TimeScale.HourScale())
            R.id.six_hour_button -> filterType.r(TimeScale.SixHourScale())
            R.id.day_button -> filterType.r(TimeScale.DayScale())
        }
    }

    fun cycleFilterType() {
        // The !! requires filterType to hold a scale, which its initializer provides.
        if (isPtzAvailable()) filterType.r(filterType.f()!!.next())
    }

    fun toggleMuted() {
        // Null counts as not muted, so the first toggle from null gives true.
        muted.r(muted.f() != true)
    }

    fun togglePaused() {
        paused.r(paused.f() != true)
    }

    /**
     * Scales are tested from smallest to largest; a position in none of the first three gets the
     * day label.
     */
    fun updateFilterLabel() {
        filterLabel.r(when {
            TimeScale.TenMinuteScale().containsPosition(filterType.f()!!.position) ->
                getApplication<Application>().getString(R.string.ten_minute_label)

            TimeScale.HourScale().containsPosition(filterType.f()!!.position) ->
                getApplication<Application>().getString(R.string.hour_label)

            TimeScale.SixHourScale().containsPosition(filterType.f()!!.position) ->
                getApplication<Application>().getString(R.string.six_hour_label)

            else -> getApplication<Application>().getString(R.string.day_label)
        })
    }

    fun onPlaybackTimeChanged(timeMillis: Long) {
        lastPlayTime.r(timeMillis)
        camera.f()?.let { camera ->
            cloudPlayable.r(timeMillis >= System.currentTimeMillis() - camera.cloudLimitTime)
        }
        // Nothing here runs while playing is null.
        playing.f()?.let { isPlaying ->
            liveVisible.r(!isPlaying)
            if (!isPlaying) {
                // Back to live once playback gets within a few seconds of now, scaled by the play speed
                val now = System.currentTimeMillis()
                // The live window grows with speed. At speed 2 the cutoff is now - 7_000 ms; a
                // null speed counts as 1, giving now - 6_000 ms.
                val isLive = timeMillis >= now - 5_000 - 1_000 * (playSpeed.f() ?: 1)
                if (isLive) playing.r(true)
            }
        }
    }

    /**
     * The checks run in this order: no camera info counts as available, a camera that is not
     * restricted (or has no info) does not, and a restricted camera is excluded only for BLACKOUT
     * and LIVE types.
     */
    fun isPtzAvailable(): Boolean {
        val cameraProductType = cameraInfo.f()?.info?.cameraError?.cameraProductType

        // No camera info loaded yet counts as available
        if (cameraInfo.f() == null) return true
        if (cameraInfo.f()?.info?.isRestricted != true) return false

        return cameraProductType != CameraProductType.BLACKOUT && cameraProductType != CameraProductType.LIVE
    }

    fun isBlackout(): Boolean =
        cameraInfo.f()?.info?.cameraError?.cameraProductType == CameraProductType.BLACKOUT

    fun resetMuteAndPause() {
        muted.r(false)
        paused.r(false)
    }

    fun applyCameraInfo(cameraInfo: CameraInfo) {
        val info = cameraInfo.info
        val id = info.id
        val peopleCountSupport = info.peopleCountSupport ?: false

        soundVisible.r(peopleCountSupport)
        // A null peopleCountSupport counts as false. PTZ is also hidden for shared cameras.
        ptzVisible.r(peopleCountSupport && !info.isShared)

        val zoneTypes = listOf(AIZoneType.PEOPLE, AIZoneType.TABLE)
        zoneTypes.forEach { type ->
            PlayerFragmentRepository.getAIZones(type, id) { items ->
                if (items != null) {
                    // PEOPLE and TABLE callbacks may arrive in either order. Each one adds its own
                    // key to the same map, and null items leave that type out.
                    val map = zoneMap.f() as MutableMap<AIZoneType, List<AreaView.Item>>?
                        ?: LinkedHashMap()
                    map[type] = items
                    zoneMap.r(map)
                }
            }
        }
    }

    fun pollFirmwareUpgrade(cameraId: String) {
        // This prevents a second polling loop while one is still running.
        if (isFirmwarePolling()) return
        firmwareJob = b0_2.a(this).launch {
            // The first check happens after 3 s and then every 3 s. A null camera keeps the loop
            // going, and only isFirmwareUpdateComplete == true ends it.
            delay(3_000L)
            while (true) {
                val camera = PlayerFragmentRepository.suspendGetCameraById(cameraId, false, false)
                if (camera?.isFirmwareUpdateComplete == true) break
                delay(3_000L)
            }
            firmwareUpgradeEvent.r(Unit)
            // Passing null reuses the held cameraInfo and the shopId stored earlier.
            fetchCameraInfo(null, shopId)
        }
    }

    fun isFirmwarePolling() = firmwareJob?.b() ?: false

    fun emitSnapshot() {
        if (isPtzAvailable()) snapshotEvent.r(Unit)
    }

    fun emitRetry() { downloadEvent.r(Unit) }

    fun emitZoomIn() { zoomInEvent.r(Unit) }

    fun emitZoomOut() { zoomOutEvent.r(Unit) }

    fun emitFullscreen() { closeEvent.r(Unit) }

    fun emitPlay() { playEvent.r(Unit) }

    fun emitPause() { pauseEvent.r(Unit) }

    fun emitRetryEvent() { retryEvent.r(Unit) }

    fun emitCloseAll() { recordEvent.r(Unit) }

    fun setReverse(isReverse: Boolean) {
        if (isPtzAvailable()) reverse.r(isReverse)
    }

    fun isLivePlayback(): Boolean {
        val lastPlayTime = lastPlayTime.f() ?: System.currentTimeMillis()
        // With no recorded play time, now is used, so playback counts as live. Otherwise it must
        // be within the last 5 s.
        return lastPlayTime >= System.currentTimeMillis() - 5_000
    }

    /**
     * A null speed counts as 0, and a null playing state is not treated as paused.
     */
    fun isSpeedAdjustable(): Boolean = (playSpeed.f() ?: 0) > 1 && playing.f() == false

    fun upgradeFirmware(cameraId: String?, silence: Boolean) {
        val value = firmwareUpgradeResult.f()
        // While an upgrade result is loading, further requests are ignored.
        if (value != null && value.isLoading) return
        firmwareUpgradeResult.r(Result.copy())
        PlayerFragmentRepository.setOnOff(cameraId, silence) {
            firmwareUpgradeResult.r(Result.success(it))
        }
    }

    fun fetchCameraInfo(cameraInfo: CameraInfo? = null, shopId: String?) {
        // With neither an argument nor a held value, nothing is fetched.
        val original = cameraInfo ?: this.cameraInfo.f() ?: return

        if (this.cameraInfo.f() == null) this.cameraInfo.r(original)

        this.shopId = shopId
        b0_2.a(this).launch {
            val response = PlayerFragmentRepository.suspendGetCamera(original.info)

            // When the response has no camera, neither the config nor the info changes.
            if (response.first != null) {
                cameraConfig.r(response.second)
                // Only info comes from the response; selected, timestamp and thumbnail are carried
                // over.
                val copy = CameraInfo(
                    response.first!!.toInfo(),
                    original.selected,
                    original.timestamp,
                    original.thumbnail
                )
                this@PlayerFragmentViewModel.cameraInfo.r(copy)
                // Both formatters switch to the camera's zone before camera is updated. Java maps
                // an unknown zone id to GMT.
                TimeZone.getTimeZone(copy.timeZone).also { timeZone ->
                    dateFormat.timeZone = timeZone
                    timeFormat.timeZone = timeZone
                }
                this@PlayerFragmentViewModel.camera.r(response.first)
            }
        }
    }

    fun fetchTimelineInfo(hasSound: Boolean) {
        camera.f()?.let { camera ->
            PlayerFragmentRepository.getAlarmZones(camera, shopId) { alarmZones ->
                val eventTypes = EventFilterStore.getSavedFilterIds(
                    getApplication<Application>(),
                    this.camera.f()!!.id!!
                ).toMutableSet()
                if (!UserConfig.isEnabled && eventTypes.contains(EventTypeHelper.defaultEventType())) {
                    eventTypes += "0"
                }
                selectedEventTypes.r(eventTypes)
                availableEventTypes.r(
                    PlayerFragmentRepository.getUnignoredZoneIds(
                        alarmZones,
                        eventTypes
                    )
                )
                eventCounts.r(PlayerFragmentRepository.getZoneColors(alarmZones))
                // With sound, any selected type turns sound on. Without it, hidden types don't
                // count, so a selection of only hidden types gives false.
                if (hasSound) {
                    soundOn.r(eventTypes.isNotEmpty())
                } else {
                    soundOn.r(eventTypes.toMutableList().apply {
                        EventTypeHelper.hiddenEventTypes().forEach {
                            remove(it)
                        }
                    }.isNotEmpty())
                }
            }
        }
    }

    fun seekBy(timeMillis: Long) {
        // A zero offset does nothing, and so does having no last play time. For example, 10_000 +
        // (-5_000) gives 5_000.
        if (timeMillis == 0L) return
        lastPlayTime.f()?.let { playbackTime.r(it + timeMillis) }
    }

    fun getMutedValue(): Boolean? = muted.f()

    fun getPausedValue(): Boolean? = paused.f()

    fun getPeopleZoneInfo(): Pair<CameraInfo.Info, Int>? = zoneMap.f()?.let { map ->
        map[AIZoneType.PEOPLE]?.let { zones ->
            cameraInfo.f()!!.info to zones.size
        }
    }

    fun getSoundVisibleValue(): Boolean? = soundVisible.f()

    fun getPtzVisibleValue(): Boolean? = ptzVisible.f()
}
