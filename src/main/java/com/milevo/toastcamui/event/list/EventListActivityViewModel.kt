/*
 * Holds the state of an event list screen for one camera: the camera, day timestamp, filter flags
 * and selected hour, exposed as LiveData, plus Unit-valued LiveData signals that only notify
 * observers. applyCamera must run first, because shiftDate, updateEmptyState and invalidateItems
 * read camera and timestamp with !!. invalidateItems loads the filters, then fetches hours for
 * that day and publishes them to hours.
 */
package com.milevo.toastcamui.event.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.event.filter.EventFilterStore
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import java.text.SimpleDateFormat
import kotlin.math.max
import kotlin.math.min

class EventListActivityViewModel(app: Application): AndroidViewModel(app), LifecycleObserver {
    val dateFormat = SimpleDateFormat("yyyy.MM.dd(E)")
    val hourFormat = SimpleDateFormat("H")
    val camera = MutableLiveData<Camera>()
    val timestamp = MutableLiveData<Long>()
    val hasFilter = MutableLiveData<Boolean>().apply { setValue(false) }
    val hasAlarmZone = MutableLiveData<Boolean>().apply { setValue(false) }
    /**
     * When false, updateEmptyState ignores the default event type among saved filters, and
     * loadAlarmZones receives it.
     */
    var hasSound = true
        private set
    var shopId:String?=null
        private set


    val empty = MutableLiveData<Boolean>().apply { setValue(true) }

    val filters = mutableListOf<EventFilter>()
    val hours = MutableLiveData<List<Int>>().apply { setValue(listOf()) }
    var hour:Int? = null
        set(value) {
            field = value
        }

    val refreshSignal = MutableLiveData<Unit>()
    fun triggerRefresh() { refreshSignal.setValue(Unit) }

    val reloadSignal = MutableLiveData<Unit>()
    fun triggerReload() { reloadSignal.setValue(Unit) }

    val filterSignal = MutableLiveData<Unit>()
    fun triggerFilterUpdate() { filterSignal.setValue(Unit) }

    val dismissSignal = MutableLiveData<Unit>()
    fun triggerDismiss() { dismissSignal.setValue(Unit) }

    fun shiftDate(isNext:Boolean) {
        // A non-null -1 stops invalidateItems from recomputing hour from the new timestamp.
        hour = -1
        val day = 24*60*60*1000
        // One day is 86,400,000 ms; stepping forward from today is then clamped back to the
        // current time.
        val value = timestamp.value!!+day*(if(isNext) 1 else -1)
        // Keep the date between the oldest available recording and now.
        timestamp.setValue(min(value, System.currentTimeMillis()).let {
            max(it, System.currentTimeMillis()-camera.value!!.minCvrTimestamp())
        })
    }

    fun updateEmptyState() {
        // If sound is off, a saved list holding only the default event type counts as empty.
        var filters:MutableList<String?> =
            EventFilterStore.getSavedFilterIds(getApplication<Application>(), camera.value!!.id!!).toMutableList()
        if (!hasSound) {
            filters.remove(EventTypeHelper.defaultEventType())
        }
        empty.setValue(filters.isEmpty())
    }

    fun applyCamera(camera:Camera, timestamp:Long, hasFilter:Boolean, hasSound:Boolean, shopId:String? = null) {
        this.camera.setValue(camera)
        this.timestamp.setValue(timestamp)
        this.hasFilter.setValue(hasFilter)
        // A null isAlarmZoneCfgSupport counts as unsupported, and alarm zones also need filtering
        // on.
        this.hasAlarmZone.setValue(hasFilter && (camera.isAlarmZoneCfgSupport?.let { it == 1 } ?: false))
        this.hasSound = hasSound
        this.shopId = shopId

        updateEmptyState()
    }

    fun invalidateItems() {
        EventFilterStore.loadAlarmZones(getApplication(), camera.value!!, hasSound, shopId, hasFilter.value ?: true) {
            list -> filters.clear()
            // Replaces the previous filters, keeping only EventFilter elements of the loaded list.
            filters.addAll(list.filter { it is EventFilter }.map { it as EventFilter })
            EventListActivityRepository.fetchHours(filters, camera.value!!.id!!, shopId, timestamp.value!!) {
                list ->
                hour ?: run { hour = hourFormat.format(timestamp.value!!).toInt() }

                hours.setValue(list)
            }
        }
    }
}
