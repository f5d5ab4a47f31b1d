/*
 * Holds the filter list for the filter screen and the selection state derived from it.
 * fetchEventList stores the camera and sound flag and fills filters from EventFilterStore.
 * toggleFilter and toggleAll change EventFilter.selected in place, publish the touched positions
 * in selectedIndices and recompute allSelected. saveFilters writes the EventFilter entries back,
 * then emits resultEvent and finishEvent. fetchEventList must run before saveFilters, since camera
 * is lateinit.
 */
package com.milevo.toastcamui.event.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.R
import com.milevo.toastcamui.event.filter.model.EventFilter

class EventFilterViewModel constructor(app: Application) : AndroidViewModel(app), LifecycleObserver {
    val filters: LiveData<List<Any>> = MutableLiveData<List<Any>>()
    val allSelected = MutableLiveData<Boolean>()
    val resultEvent = MutableLiveData<Unit>()
    val selectedIndices = MutableLiveData<List<Int>>()
    val finishEvent = MutableLiveData<Unit>()
    private lateinit var camera: Camera
    var hasSound = true
        private set

    /**
     * Seeding an empty list lets the !! reads below succeed before loading; allSelected starts
     * true, which matches an empty list.
     */
    init {
        (filters as MutableLiveData<List<Any>>).value = ArrayList()
        selectedIndices.value = emptyList()
        this.allSelected.value = true
    }

    fun fetchEventList(camera: Camera, hasSound: Boolean, shopId: String? = null) {
        this.camera = camera
        this.hasSound = hasSound
        EventFilterStore.loadAlarmZones(
            getApplication<Application>(),
            camera,
            hasSound,
            shopId
        ) { items ->
            if (items.isNotEmpty()) {
                (filters as MutableLiveData<List<Any>>).value = items
                updateAllSelected()
            }
        }
    }

    // Filters with the excluded icon are never selected and don't count toward "all selected".
    private fun updateAllSelected() {
        // Example: [non-filter entry, A selected, B excluded and unselected] gives true, because
        // the non-filter entry is dropped and B is exempt; an empty list also gives true.
        allSelected.value = filters.value!!.filter { it is EventFilter }.let { list -> list.all { (it as EventFilter).icon == R.drawable.ic_event_filter_excluded || it.selected } }
    }

    fun triggerFinish() {
        finishEvent.value = Unit
    }

    fun toggleFilter(item: EventFilter) {
        // indexOf compares by equality, so an item absent from the list yields -1, which is still
        // published.
        val index: Int = filters.value!!.indexOf(item)
        item.selected = !item.selected
        selectedIndices.value = listOf(index)
        updateAllSelected()
    }

    fun saveFilters() {
        resultEvent.value = Unit
        val id: String = camera.id!!
        val hasSound = hasSound
        EventFilterStore.saveFilters(
            getApplication<Application>(),
            id,
            hasSound,
            filters.value!!.filter { it is EventFilter }.map { it as EventFilter })
        triggerFinish()
    }

    fun toggleAll() {
        // Example: if allSelected is true, every non-excluded filter is cleared; excluded ones are
        // cleared in either case.
        val selected = !allSelected.value!!
        val indices: MutableList<Int> =
            ArrayList()
        for ((index, item) in filters.value!!.withIndex()) {
            if (item is EventFilter) {
                if (item.icon == R.drawable.ic_event_filter_excluded) {
                    item.selected = false
                } else {
                    item.selected = selected
                }
                indices.add(index)
            }
        }
        selectedIndices.value = indices
        allSelected.value = selected
    }
}
