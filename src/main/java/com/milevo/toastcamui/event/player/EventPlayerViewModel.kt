/*
 * Holds the playback state of one event clip as LiveData for a player screen, and moves between a
 * camera's events. loadEvent first fetches the camera's alarm-zone filters, then publishes the
 * camera and selected item and sets the starting time. While the observing lifecycle is started,
 * each new selected item is rebuilt into colored zone-detail rows. moveNext and movePrev ask the
 * repository for the neighbouring event and either replace the selected item or post a toast
 * string id. updateTime and seekTo convert between absolute times in the item's range and a 0–100
 * progress value.
 */
package com.milevo.toastcamui.event.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.NEXTPREV
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.EventGroups
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.event.filter.EventFilterStore
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.event.list.model.EventItem
import com.milevo.toastcamui.event.player.model.ZoneDetailItem
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * Zone details follow selectedItem only after this object is added to a lifecycle and that
 * lifecycle reaches ON_START.
 */
class EventPlayerViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    // UI States
    val camera = MutableLiveData<Camera?>()
    val selectedItem = MutableLiveData<EventGroups.Item?>()
    val loading = MutableLiveData<Boolean>()
    val playing = MutableLiveData<Boolean>()
    private val zoneDetailsData = MutableLiveData<List<ZoneDetailItem>>()
    val zoneDetails: LiveData<List<ZoneDetailItem>> get() = zoneDetailsData
    val soundEnabled = MutableLiveData<Boolean>()
    val currentTime = MutableLiveData<Long>()
    val remainingTime = MutableLiveData<Long>()
    val remainingText = MutableLiveData<String>()
    val progress = MutableLiveData<Int?>()
    val seekPosition = MutableLiveData<Long?>()

    // Filters of the camera, used to color the zone details
    private var filters: List<EventFilter> = emptyList()

    /**
     * These triggers carry only Unit, so observers react to the change itself, not to its value.
     */
    val refreshTrigger = MutableLiveData<Unit?>()
    val hideTrigger = MutableLiveData<Unit?>()
    val resetTrigger = MutableLiveData<Unit?>()
    val dismissTrigger = MutableLiveData<Unit?>()

    val toastMessage = MutableLiveData<Int?>()

    private var hasSound = false
    private var shopId: String? = null

    val fullDateFormat = SimpleDateFormat("yyyy.MM.dd(EEE) HH:mm:ss")
    val timeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Seeds each state so observers get a value on first attach; "-0:00" matches the format that
     * updateTime produces.
     */
    init {
        camera.value = null
        selectedItem.value = null
        loading.value = false
        playing.value = false
        zoneDetailsData.value = ArrayList()
        soundEnabled.value = true
        currentTime.value = 0
        remainingTime.value = 0
        remainingText.value = "-0:00"
        progress.value = 0
        toastMessage.value = null
    }

    /**
     * A null item, or an item with no zone details, publishes an empty list.
     */
    private fun buildZoneDetails(item: EventGroups.Item?) {
        val zoneDetailItems = item?.zoneDetails?.map {
            val zoneKey = it.zoneIdx

            // zones without a color of their own get gray (0xFF929292)
            val color = if (UserConfig.isEnabled()) {
                // A filter whose id equals the zone index supplies the color. Otherwise default,
                // alert and access events get a null tint, and every other zone gets the fallback
                // color.
                filters.firstOrNull { data -> data.id == zoneKey }?.color
                    ?: (if (EventTypeHelper.isDefaultEvent(zoneKey)
                        || EventTypeHelper.isAlert(zoneKey)
                        || EventTypeHelper.isAccessEvent(zoneKey)
                    ) {
                        null
                    } else {
                        -7171438
                    })
            } else {
                // With UserConfig disabled, strong event codes are also left with a null tint.
                filters.firstOrNull { data -> data.id == zoneKey }?.color
                    ?: (if (EventTypeHelper.getStrongEventCodes().contains(zoneKey)
                        || EventTypeHelper.isDefaultEvent(zoneKey)
                        || EventTypeHelper.isAlert(zoneKey)
                        || EventTypeHelper.isAccessEvent(zoneKey)) {
                        null
                    } else {
                        -7171438
                    })
            }

            // The HTML message is used when present, with the plain message as the fallback.
            ZoneDetailItem(
                zoneId = zoneKey,
                tintColor = color,
                _message = it.msgHtml ?: it.msg
            )
        } ?: emptyList()

        zoneDetailsData.value = zoneDetailItems
    }

    /**
     * A single stored instance lets onStop remove the same observer that onStart added.
     */
    val observer = Observer<EventGroups.Item?> { item ->
        buildZoneDetails(item)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        selectedItem.observeForever(observer)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        selectedItem.removeObserver(observer)
    }

    /**
     * Does nothing until loadEvent has set both the camera and the selected item.
     */
    private fun requestEvent(direction: NEXTPREV) {
        val camera = this.camera.value ?: return
        val item = this.selectedItem.value ?: return

        EventPlayerRepository.getEvent(
            context = getApplication(),
            camera = camera,
            item = item,
            direction = direction,
            hasSvc = hasSound,
            shopId = shopId
        ) {
            // A null result means there is no neighbour in that direction, so the selection stays
            // unchanged.
            if (it == null) {
                toastMessage.value =
                    if (direction.value) AppResources.StringIds.noNextEvent else AppResources.StringIds.noPreviousEvent
            } else {
                selectedItem.value = it
            }
        }
    }

    fun moveNext() = requestEvent(NEXTPREV.fromValue(true))
    fun movePrev() = requestEvent(NEXTPREV.fromValue(false))

    fun loadEvent(camera: Camera, eventItem: EventItem, hasSound: Boolean, shopId: String?) {
        EventFilterStore.loadAlarmZones(
            context = getApplication(),
            camera = camera,
            includeAll = hasSound,
            type = shopId
        ) {
            // The filters are stored before selectedItem is set, so the observer colors the zones
            // with this camera's filters.
            filters = it.filterIsInstance<EventFilter>()

            this.camera.value = camera
            this.selectedItem.value = eventItem.eventGroupItem
            this.hasSound = hasSound
            this.shopId = shopId

            // Starts the clock at the event's own start time, which leaves progress at 0.
            updateTime(eventItem.startTime)
        }
    }

    fun requestRefresh() {
        refreshTrigger.setValue(Unit)
    }

    fun requestHide() {
        hideTrigger.setValue(Unit)
    }

    fun requestReset() {
        resetTrigger.setValue(Unit)
    }

    fun requestDismiss() {
        dismissTrigger.setValue(Unit)
    }

    /**
     * For example, startTime 0, duration 60000 and time 15000 give remaining 45000 and progress
     * 100 - round(75) = 25. Once time reaches endTime, the remaining time is pinned to 0 and
     * progress to 100.
     */
    fun updateTime(time: Long) {
        currentTime.value = time
        selectedItem.value?.let {
            if (it.endTime <= time) {
                remainingTime.value = 0L
                progress.value = 100
            } else {
                remainingTime.value = it.duration - (time - it.startTime)
                progress.value = 100 - ((remainingTime.value!!.toDouble() / it.duration.toDouble()) * 100).roundToInt()
            }

            // Splits the milliseconds into whole minutes and rounded seconds, so 45000 becomes
            // "-0:45" and 125000 becomes "-2:05".
            remainingTime.value?.let { remain ->
                remainingText.value = "-${(remain / (1000 * 60))}:${((remain % (1000 * 60)).toDouble() / 1000).roundToInt().toString().padStart(2, '0')}"
            }
        }
    }

    /**
     * Seek events that the user did not cause are ignored. For example, startTime 1000, duration
     * 60000 and 50 percent give seekPosition 31000.
     */
    fun seekTo(percent: Int, fromUser: Boolean) {
        if (!fromUser) return
        val item = selectedItem.value ?: return
        seekPosition.value = item.startTime + (item.duration*(percent.toFloat() / 100.0F)).toLong()
    }
}
