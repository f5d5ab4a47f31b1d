package com.milevo.toastcamui.event.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.y_2
import com.milevo.toastcamui.event.filter.model.EventFilter
import com.milevo.toastcamui.event.list.model.EventItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class EventListFragmentViewModel(
    app: Application
) : AndroidViewModel(app), y_2 {
    private lateinit var cameraId: String
    private lateinit var eventFilterList: List<EventFilter>
    private var hour: Int = 0
    private var timestamp: Long = 0
    private val itemsData: K_2<List<EventItem>> = K_2<List<EventItem>>().apply { r(ArrayList()) }
    private val _loading = K_2<Boolean>().apply { r(true) }

    val timeFormat = SimpleDateFormat("HH:mm:ss")
    val durationFormat = SimpleDateFormat("mm:ss")

    val items: LiveData<List<EventItem>> get() = itemsData
    val loading: K_2<Boolean> get() = _loading
    val selectedItem = K_2<EventItem>()

    var shopId: String? = null
        private set

    var hasSound: Boolean = false
        private set

    /**
     * Loading is raised before the request. The result callback clears it, and a failure arrives
     * there as an empty list.
     */
    private fun invalidateItems() {
        _loading.r(true)

        // The window is one hour from hour:00 on the day of timestamp, in the device time zone.
        // For example, hour 14 gives 14:00:00.000 to 15:00:00.000, a span of 3,600,000 ms.
        val calendar = Calendar.getInstance().also {
            it.timeInMillis = timestamp
            it.set(Calendar.HOUR_OF_DAY, hour)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }

        val startMillis = calendar.timeInMillis
        val endMillis = startMillis + TimeUnit.HOURS.toMillis(1)

        EventListFragmentRepository.fetchEventGroups(
            cameraId,
            startMillis,
            endMillis,
            eventFilterList,
            shopId,
            hasSound
        ) { list ->
            itemsData.r(list.map { EventItem(it, eventFilterList) })
            loading.r(false)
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
        // All fields are set before invalidateItems, which reads the lateinit cameraId and
        // eventFilterList.
        this.cameraId = cameraId
        this.shopId = shopId
        this.hasSound = hasSound
        this.hour = hour
        this.timestamp = timestamp
        this.eventFilterList = eventFilterList

        invalidateItems()
    }

    fun selectItem(item: EventItem) {
        selectedItem.r(item)
    }
}
