/*
 * Holds one camera's events for a single hour and exposes them as LiveData, together with a
 * loading flag. load stores the query and then calls invalidateItems. invalidateItems computes the
 * hour's time window, asks EventListFragmentRepository for the matching groups, and wraps each
 * group in an EventItem when the callback arrives.
 */
package com.milevo.toastcamui.event.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.event.list.model.EventItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class EventListFragmentViewModel(
    app: Application
) : AndroidViewModel(app), LifecycleObserver {
    private lateinit var cameraId: String
    private lateinit var eventFilterList: List<EventFilter>
    private var hour: Int = 0
    private var timestamp: Long = 0
    private val itemsData: MutableLiveData<List<EventItem>> = MutableLiveData<List<EventItem>>().apply { setValue(ArrayList()) }
    private val _loading = MutableLiveData<Boolean>().apply { setValue(true) }

    val timeFormat = SimpleDateFormat("HH:mm:ss")
    val durationFormat = SimpleDateFormat("mm:ss")

    val items: LiveData<List<EventItem>> get() = itemsData
    val loading: MutableLiveData<Boolean> get() = _loading
    val selectedItem = MutableLiveData<EventItem>()

    var shopId: String? = null
        private set

    var hasSound: Boolean = false
        private set

    /**
     * Sets loading to true here, and sets it back to false only when the repository callback
     * delivers the list.
     */
    private fun invalidateItems() {
        _loading.setValue(true)

        // Moves timestamp to the start of the given hour on the same day, in the default time
        // zone. For example, any moment on a day with hour 14 gives a window from 14:00:00.000 to
        // 15:00:00.000.
        val calendar = Calendar.getInstance().also {
            it.timeInMillis = timestamp
            it.set(Calendar.HOUR_OF_DAY, hour)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }

        val startMillis = calendar.timeInMillis
        val endMillis = startMillis + TimeUnit.HOURS.toMillis(1)

        // The callback uses setValue, so it has to run on the main thread.
        EventListFragmentRepository.fetchEventGroups(
            cameraId,
            startMillis,
            endMillis,
            eventFilterList,
            shopId,
            hasSound
        ) { list ->
            itemsData.setValue(list.map { EventItem(it, eventFilterList) })
            loading.setValue(false)
        }
    }

    fun load(
        cameraId: String,
        hour: Int,
        timestamp: Long,
        timeZone: String,
        eventFilterList: List<EventFilter>,
        shopId: String?,
        hasSound: Boolean
    ) {
        // All fields must be set before invalidateItems runs, because reading the lateinit
        // cameraId or eventFilterList before assignment throws.
        this.cameraId = cameraId
        this.shopId = shopId
        this.hasSound = hasSound
        this.hour = hour
        this.timestamp = timestamp
        this.eventFilterList = eventFilterList

        invalidateItems()
    }

    fun selectItem(item: EventItem) {
        selectedItem.setValue(item)
    }
}
