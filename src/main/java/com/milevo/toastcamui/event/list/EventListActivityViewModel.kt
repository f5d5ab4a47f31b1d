package com.milevo.toastcamui.event.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.y_2
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.event.filter.EventFilterStore
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.player.view.timeline.util.EventTypeHelper
import java.text.SimpleDateFormat
import kotlin.math.max
import kotlin.math.min

class EventListActivityViewModel(app: Application): AndroidViewModel(app), y_2 {
    val dateFormat = SimpleDateFormat("yyyy.MM.dd(E)")
    val hourFormat = SimpleDateFormat("H")
    val camera = K_2<Camera>()
    val timestamp = K_2<Long>()
    val hasFilter = K_2<Boolean>().apply { r(false) }
    val hasAlarmZone = K_2<Boolean>().apply { r(false) }
    var hasSound = true
        private set
    var shopId:String?=null
        private set


    val empty = K_2<Boolean>().apply { r(true) }

    val filters = mutableListOf<EventFilter>()
    val hours = K_2<List<Int>>().apply { r(listOf()) }
    var hour:Int? = null
        set(value) {
            field = value
        }

    val refreshSignal = K_2<Unit>()
    fun triggerRefresh() { refreshSignal.r(Unit) }

    val reloadSignal = K_2<Unit>()
    fun triggerReload() { reloadSignal.r(Unit) }

    val filterSignal = K_2<Unit>()
    fun triggerFilterUpdate() { filterSignal.r(Unit) }

    val dismissSignal = K_2<Unit>()
    fun triggerDismiss() { dismissSignal.r(Unit) }

    fun shiftDate(isNext:Boolean) {
        // -1 is not null, so the next reload keeps it instead of deriving an hour from the new
        // timestamp.
        hour = -1
        val day = 24*60*60*1000
        val value = timestamp.f()!!+day*(if(isNext) 1 else -1)
        // Keep the date between the oldest available recording and now.
        timestamp.r(min(value, System.currentTimeMillis()).let {
            // The lower bound is applied last, so it wins if the two bounds cross. For example,
            // with a 3-day minCvrTimestamp(), a date shifted 5 days back lands at now minus 3
            // days.
            max(it, System.currentTimeMillis()-camera.f()!!.minCvrTimestamp())
        })
    }

    fun updateEmptyState() {
        var filters:MutableList<String?> =
            EventFilterStore.getSavedFilterIds(getApplication<Application>(), camera.f()!!.id!!).toMutableList()
        // Without sound, a saved set holding only the sound type counts as empty.
        if (!hasSound) {
            filters.remove(EventTypeHelper.soundEventType())
        }
        empty.r(filters.isEmpty())
    }

    fun applyCamera(camera:Camera, timestamp:Long, hasFilter:Boolean, hasSound:Boolean, shopId:String? = null) {
        this.camera.r(camera)
        this.timestamp.r(timestamp)
        this.hasFilter.r(hasFilter)
        // A null support flag counts as unsupported.
        this.hasAlarmZone.r(hasFilter && (camera.isAlarmZoneCfgSupport()?.let { it == 1 } ?: false))
        this.hasSound = hasSound
        this.shopId = shopId

        // This must follow the camera assignment, since it reads the camera id.
        updateEmptyState()
    }

    fun invalidateItems() {
        EventFilterStore.loadAlarmZones(getApplication(), camera.f()!!, hasSound, shopId, hasFilter.f() ?: true) {
            list -> filters.clear()
            filters.addAll(list.filter { it is EventFilter }.map { it as EventFilter })
            // This runs inside the load callback, so hours are fetched with the filters just
            // replaced.
            EventListActivityRepository.fetchHours(filters, camera.f()!!.id!!, shopId, timestamp.f()!!) {
                list ->
                hour ?: run { hour = hourFormat.format(timestamp.f()!!).toInt() }

                hours.r(list)
            }
        }
    }
}
