package com.milevo.toastcamui.clip.create

import android.app.Application
import androidx.lifecycle.K_2
import androidx.lifecycle.b_2
import androidx.lifecycle.y_2
import com.nhn.toastcamplayer.ToastCamUri
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.event.filter.EventFilterStore
import com.milevo.toastcamui.player.DistinctLiveData
import com.milevo.toastcamui.player.PlayerFragmentRepository
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.absoluteValue
import kotlin.math.roundToLong

class ClipCreateViewModel(app: Application) : b_2(app), y_2 {

    val camera = K_2<Camera>()
    val timelineUri = K_2<ToastCamUri>()
    val zoneCounts = K_2<Map<String, Int>>().also {
        it.r(emptyMap())
    }

    val filterKeys = K_2<Set<String>>().also {
        it.r(emptySet())
    }

    val refreshSignal = K_2<Unit>()

    val zoomLocked = DistinctLiveData<Boolean>()
    val isExpanded = DistinctLiveData<Boolean>().also {
        it.r(false)
    }

    val toggleSignal = K_2<Unit>()
    val zoomLevel = K_2<Int>().also { k ->
        k.r(1)
    }

    val stopSignal = K_2<Unit>()
    val dateFormat = SimpleDateFormat("yy.MM.dd (E)")
    /**
     * Kept in UTC so a millisecond count formats with no zone offset. For example, 90000 formats
     * as 00:01:30.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss").also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }
    val shortDateFormat = SimpleDateFormat("MM.dd E")
    val clockFormat = SimpleDateFormat("HH:mm:ss")
    val currentTime = K_2<Long>().also { k ->
        k.r(System.currentTimeMillis())
    }

    val startTime = K_2<Long>().also { k ->
        k.r(0L)
    }

    val errorMessage = K_2<String>()

    val endTime = K_2<Long>().also { k ->
        k.r(0L)
    }

    val startRequest = K_2<Unit>()

    val createdSignal = K_2<Unit>()

    val speedType = K_2<SpeedType>().also { k ->
        k.r(SpeedType.MANUAL)
    }

    val recordPressSignal = K_2<Unit>()
    val recording = K_2<Boolean>()
    val playbackRate = K_2<Float>().also { k ->
        k.r(1f)
    }

    val speedLabel = K_2<String>().also { k ->
        k.r("1")
    }

    val playDuration = K_2<Long>().also { k ->
        k.r(0L)
    }

    fun canZoom(): Boolean {
        // Zoom needs a level above 1 and the lock explicitly false.
        return (zoomLevel.f() ?: 0) > 1 &&
                zoomLocked.f() == false
    }

    fun setCamera(camera: Camera, timestamp: Long, timeZone: String, shopId: String?) {
        currentTime.r(timestamp)
        this.camera.r(camera)
        // Default window is 10 to 2 minutes before the timestamp, an 8-minute span that passes
        // createClip's 5 s–2 h check. For example, timestamp 12:00:00 gives 11:50:00–11:58:00.
        this.startTime.r(timestamp - 10 * 1000 * 60)
        this.endTime.r(timestamp - 2 * 1000 * 60)

        // The other formats follow the camera's zone. An unknown ID falls back to GMT.
        val zone = TimeZone.getTimeZone(timeZone)
        dateFormat.timeZone = zone
        shortDateFormat.timeZone = zone
        clockFormat.timeZone = zone

        // A timestamp within 2 s of now counts as live, so the uri gets no time.
        val isRealtime = (System.currentTimeMillis() - timestamp).absoluteValue <= 2L * 1000

        val uri = ToastCamUri(
            camera,
            if (isRealtime) {
                null
            } else {
                timestamp
            }
        )

        // timelineUri is only published after the alarm zones and filters arrive.
        fetchTimelineInfo(uri, shopId)
        updateDuration()
    }

    private fun fetchTimelineInfo(uri: ToastCamUri, id: String?) {
        PlayerFragmentRepository.getAlarmZones(camera.f(), id) { list ->
            val ignored = EventFilterStore.getSavedFilterIds(b(), camera.f()!!.id!!)
            filterKeys.r(PlayerFragmentRepository.getUnignoredZoneIds(list, ignored))
            zoneCounts.r(PlayerFragmentRepository.getZoneColors(list))
            timelineUri.r(uri)
        }
    }

    /**
     * Whole rates are labelled without a decimal, so 2.0 becomes "2" and 1.5 stays "1.5". The
     * repository relies on "1" meaning normal speed.
     */
    fun updateDuration() {
        with(playbackRate.f()!!) {
            speedLabel.r(
                if (this % 1 == 0f) {
                    playbackRate.f()!!.toInt()
                } else {
                    playbackRate.f()!!
                }.toString()
            )
        }

        when {
            // Zero means the bound is unset, and the duration is left as it was.
            startTime.f() == 0L -> return
            endTime.f() == 0L -> return
            else -> {
                // Duration is the span divided by the rate, at least 1000 ms. For example, 8 min
                // at 2x gives 240000.
                playDuration.r(
                    maxOf(
                        1000L,
                        ((endTime.f()!! - startTime.f()!!) / playbackRate.f()!!).roundToLong()
                    )
                )
            }
        }
    }

    fun requestRefresh() {
        refreshSignal.r(Unit)
    }

    fun notifyRecordPress() {
        recordPressSignal.r(Unit)
    }

    fun setSpeedType(type: SpeedType) {
        speedType.r(type)
    }

    fun createClip() {
        when {
            startTime.f() == 0L -> return
            endTime.f() == 0L -> return
            endTime.f() != 0L -> {
                val limit = endTime.f()!! - startTime.f()!!
                // The allowed span is 5 s to 2 h, inclusive.
                if (limit < 5 * 1000 || limit > 2 * 1000 * 60 * 60) {
                    errorMessage.r(b().getString(AppResources.StringIds.clipDurationOutOfRange))
                    return
                }
            }
        }

        ClipCreateRepository.createClip(
            b().resources,
            camera.f()!!.id!!,
            startTime.f()!!,
            endTime.f()!!,
            speedLabel.f()!!,
            speedType.f()!!
        ) { createSuccess, message ->
            errorMessage.r(message)
            // The message is reported on both success and failure, and only success raises
            // createdSignal.
            if (createSuccess) {
                createdSignal.r(Unit)
            }
        }
    }

    fun setRecording(isStart: Boolean) {
        recording.r(isStart)
    }

    fun checkStartTime() {
        // An end later than 2 minutes before now is pulled back to that limit. The order check
        // below still runs on the clamped value.
        if (System.currentTimeMillis() - 2 * 1000 * 60 < currentTime.f()!!) {
            errorMessage.r(b().getString(AppResources.StringIds.clipEndTooRecent))
            currentTime.r(System.currentTimeMillis() - 2 * 1000 * 60)
        }

        // If the end would fall before the start, endTime is left unchanged.
        if (currentTime.f()!! < startTime.f()!!) {
            errorMessage.r(b().getString(AppResources.StringIds.clipTimeOrderInvalid))
        } else {
            endTime.r(currentTime.f())
            updateDuration()
        }
    }

    fun lockZoom() {
        if (zoomLocked.f() == false) {
            zoomLocked.r(true)
        }
    }

    fun toggleExpanded() {
        with(isExpanded) { r(!f()!!) }
        toggleSignal.r(Unit)
    }

    fun requestStop() {
        stopSignal.r(Unit)
    }

    fun requestStart() {
        startRequest.r(Unit)
    }

    fun checkEndTime() {
        // While endTime is 0 (unset), any start is accepted.
        if (endTime.f() != 0L && currentTime.f()!! > endTime.f()!!) {
            errorMessage.r(b().getString(AppResources.StringIds.clipTimeOrderInvalid))
        } else {
            startTime.r(currentTime.f())
            updateDuration()
        }
    }

    fun onPlaybackTime(value: Long) {
        currentTime.r(value)
        if (zoomLocked.f() == false) {
            // Zoom locks once playback is within 5 s plus zoomLevel seconds of now. For example,
            // level 3 locks within 8 s.
            val now = System.currentTimeMillis() - 5000
            if (value >= now - (zoomLevel.f() ?: 1) * 1000) {
                zoomLocked.r(true)
            }
        }
    }
}
