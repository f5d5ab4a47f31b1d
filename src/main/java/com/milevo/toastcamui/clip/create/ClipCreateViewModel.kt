/*
 * Holds the clip-creation screen's state as LiveData: camera, playback position, chosen start and
 * end times, playback rate, zoom state and Unit-valued one-shot signals the UI observes. setCamera
 * must come first: it sets a default range around the given timestamp, switches the formatters to
 * the camera's zone and loads alarm zones before publishing the timeline URI. checkEndTime and
 * checkStartTime copy the playback time into startTime and endTime respectively, each recomputing
 * playDuration through updateDuration. createClip validates the range and hands off to
 * ClipCreateRepository, reporting through errorMessage and createdSignal. Values are assigned with
 * setValue, so calls belong on the main thread.
 */
package com.milevo.toastcamui.clip.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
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

class ClipCreateViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    val camera = MutableLiveData<Camera>()
    val timelineUri = MutableLiveData<ToastCamUri>()
    /**
     * Filled by fetchTimelineInfo from getZoneColors for the loaded zone list.
     */
    val zoneCounts = MutableLiveData<Map<String, Int>>().also {
        it.value = emptyMap()
    }

    val filterKeys = MutableLiveData<Set<String>>().also {
        it.value = emptySet()
    }

    val refreshSignal = MutableLiveData<Unit>()

    val zoomLocked = DistinctLiveData<Boolean>()
    val isExpanded = DistinctLiveData<Boolean>().also {
        it.value = false
    }

    val toggleSignal = MutableLiveData<Unit>()
    val zoomLevel = MutableLiveData<Int>().also { k ->
        k.value = 1
    }

    val stopSignal = MutableLiveData<Unit>()
    /**
     * timeFormat stays fixed to UTC, while setCamera switches the other three formatters to the
     * camera's zone.
     */
    val dateFormat = SimpleDateFormat("yy.MM.dd (E)")
    val timeFormat = SimpleDateFormat("HH:mm:ss").also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }
    val shortDateFormat = SimpleDateFormat("MM.dd E")
    val clockFormat = SimpleDateFormat("HH:mm:ss")
    val currentTime = MutableLiveData<Long>().also { k ->
        k.value = System.currentTimeMillis()
    }

    val startTime = MutableLiveData<Long>().also { k ->
        k.value = 0L
    }

    val errorMessage = MutableLiveData<String>()

    val endTime = MutableLiveData<Long>().also { k ->
        k.value = 0L
    }

    val startRequest = MutableLiveData<Unit>()

    val createdSignal = MutableLiveData<Unit>()

    val speedType = MutableLiveData<SpeedType>().also { k ->
        k.value = SpeedType.MANUAL
    }

    val recordPressSignal = MutableLiveData<Unit>()
    val recording = MutableLiveData<Boolean>()
    val playbackRate = MutableLiveData<Float>().also { k ->
        k.value = 1f
    }

    val speedLabel = MutableLiveData<String>().also { k ->
        k.value = "1"
    }

    val playDuration = MutableLiveData<Long>().also { k ->
        k.value = 0L
    }

    /**
     * Requires zoomLevel above 1 and zoomLocked explicitly false; a zoomLocked that was never set
     * returns false.
     */
    fun canZoom(): Boolean {
        return (zoomLevel.value ?: 0) > 1 &&
                zoomLocked.value == false
    }

    fun setCamera(camera: Camera, timestamp: Long, timeZone: String, shopId: String?) {
        currentTime.value = timestamp
        this.camera.value = camera
        // Defaults the range to 10 minutes before through 2 minutes before the timestamp, an
        // 8-minute clip.
        this.startTime.value = timestamp - 10 * 1000 * 60
        this.endTime.value = timestamp - 2 * 1000 * 60

        val zone = TimeZone.getTimeZone(timeZone)
        dateFormat.timeZone = zone
        shortDateFormat.timeZone = zone
        clockFormat.timeZone = zone

        // A timestamp within 2 seconds of now is treated as live, so the URI gets a null time.
        val isRealtime = (System.currentTimeMillis() - timestamp).absoluteValue <= 2L * 1000

        val uri = ToastCamUri(
            camera,
            if (isRealtime) {
                null
            } else {
                timestamp
            }
        )

        fetchTimelineInfo(uri, shopId)
        updateDuration()
    }

    private fun fetchTimelineInfo(uri: ToastCamUri, id: String?) {
        // The callback reads camera.value!!.id!!, so the camera must be set first, and timelineUri
        // is published only after the zones arrive.
        PlayerFragmentRepository.getAlarmZones(camera.value, id) { list ->
            val ignored = EventFilterStore.getSavedFilterIds(getApplication<Application>(), camera.value!!.id!!)
            filterKeys.value = PlayerFragmentRepository.getUnignoredZoneIds(list, ignored)
            zoneCounts.value = PlayerFragmentRepository.getZoneColors(list)
            timelineUri.value = uri
        }
    }

    fun updateDuration() {
        // A whole rate becomes an integer label, e.g. 1.0 gives "1", while 1.5 stays "1.5".
        with(playbackRate.value!!) {
            speedLabel.setValue(
                if (this % 1 == 0f) {
                    playbackRate.value!!.toInt()
                } else {
                    playbackRate.value!!
                }.toString()
            )
        }

        when {
            // No duration is computed until both ends are set. For example, an 8-minute range at
            // rate 2 gives 240000 ms; the result never drops below 1000 ms.
            startTime.value == 0L -> return
            endTime.value == 0L -> return
            else -> {
                playDuration.setValue(
                    maxOf(
                        1000L,
                        ((endTime.value!! - startTime.value!!) / playbackRate.value!!).roundToLong()
                    )
                )
            }
        }
    }

    fun requestRefresh() {
        refreshSignal.value = Unit
    }

    fun notifyRecordPress() {
        recordPressSignal.value = Unit
    }

    fun setSpeedType(type: SpeedType) {
        speedType.value = type
    }

    fun createClip() {
        when {
            startTime.value == 0L -> return
            endTime.value == 0L -> return
            // Only ranges from 5 seconds to 2 hours inclusive pass; the check uses the raw range,
            // not the rate-adjusted duration.
            endTime.value != 0L -> {
                val limit = endTime.value!! - startTime.value!!
                if (limit < 5 * 1000 || limit > 2 * 1000 * 60 * 60) {
                    errorMessage.value = getApplication<Application>().getString(AppResources.StringIds.clipDurationOutOfRange)
                    return
                }
            }
        }

        // speedLabel is sent as the speed, so it reflects playbackRate only after updateDuration
        // has run.
        ClipCreateRepository.createClip(
            getApplication<Application>().resources,
            camera.value!!.id!!,
            startTime.value!!,
            endTime.value!!,
            speedLabel.value!!,
            speedType.value!!
        ) { createSuccess, message ->
            errorMessage.value = message
            // The message is posted on both outcomes, so errorMessage also carries the success
            // text; createdSignal fires only on success.
            if (createSuccess) {
                createdSignal.value = Unit
            }
        }
    }

    fun setRecording(isStart: Boolean) {
        recording.value = isStart
    }

    fun checkStartTime() {
        // A playback time within the last 2 minutes is clamped to now minus 2 minutes with a
        // warning, and the clamped value is then used as the end.
        if (System.currentTimeMillis() - 2 * 1000 * 60 < currentTime.value!!) {
            errorMessage.value = getApplication<Application>().getString(AppResources.StringIds.clipEndTooRecent)
            currentTime.value = System.currentTimeMillis() - 2 * 1000 * 60
        }

        // An end before the start is rejected with a message, leaving endTime unchanged.
        if (currentTime.value!! < startTime.value!!) {
            errorMessage.value = getApplication<Application>().getString(AppResources.StringIds.clipTimeOrderInvalid)
        } else {
            endTime.value = currentTime.value
            updateDuration()
        }
    }

    fun lockZoom() {
        // Only a false value is changed; null is left as it is.
        if (zoomLocked.value == false) {
            zoomLocked.value = true
        }
    }

    fun toggleExpanded() {
        // Relies on isExpanded having been initialized to false for the non-null assertion.
        with(isExpanded) { value = !value!! }
        toggleSignal.value = Unit
    }

    fun requestStop() {
        stopSignal.value = Unit
    }

    fun requestStart() {
        startRequest.value = Unit
    }

    fun checkEndTime() {
        // An endTime of 0 means unset, so the start is accepted without an order check.
        if (endTime.value != 0L && currentTime.value!! > endTime.value!!) {
            errorMessage.value = getApplication<Application>().getString(AppResources.StringIds.clipTimeOrderInvalid)
        } else {
            startTime.value = currentTime.value
            updateDuration()
        }
    }

    fun onPlaybackTime(value: Long) {
        currentTime.value = value
        if (zoomLocked.value == false) {
            // Locks zoom once playback comes within zoomLevel seconds of the point 5 seconds
            // before now; for example, level 1 locks within 6 seconds of now.
            val now = System.currentTimeMillis() - 5000
            if (value >= now - (zoomLevel.value ?: 1) * 1000) {
                zoomLocked.value = true
            }
        }
    }
}
