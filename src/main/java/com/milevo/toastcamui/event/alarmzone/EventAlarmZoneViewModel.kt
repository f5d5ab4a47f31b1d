/*
 * Holds the alarm-zone screen's state as LiveData, calls EventAlarmZoneRepository, and publishes
 * the results back. loadCamera must run first, because every action reads camera.value!!.
 * Selection changes the selected flag on the shared EventAlarmZone objects in place, then posts
 * the same list again so observers redraw. The dialog LiveData carry one-off Unit signals to the
 * view. A successful create, edit or delete fires zoneChanged and fetches again, which resets the
 * selection to the first zone. setValue is used in Retrofit callbacks, which Retrofit on Android
 * runs on the main thread.
 */
package com.milevo.toastcamui.event.alarmzone

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone

class EventAlarmZoneViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {
    /**
     * Starts as null, so calling any repository action before loadCamera throws.
     */
    val camera = MutableLiveData<Camera>().apply { setValue(null) }
    val zoneChanged = MutableLiveData<Unit>()
    val selectedZone = MutableLiveData<EventAlarmZone>().apply { setValue(null) }
    private val _zones = MutableLiveData<List<EventAlarmZone>>().apply { setValue(emptyList()) }
    val zones: LiveData<List<EventAlarmZone>>
        get() = _zones
    val message = MutableLiveData<String>()
    // Positions of the newly selected zone and of the previously selected one
    val selectedIndices = MutableLiveData<List<Int>>().apply { setValue(emptyList()) }
    /**
     * Clicking a zone that is already selected does nothing.
     */
    val zoneSelectListener = { item: EventAlarmZone ->
        if (!item.selected) {
            item.selected = true
            selectedZone.value?.selected = false
            // Example: with zones [A (selected), B, C], clicking C gives [2, 0]. When nothing was
            // selected before, both entries are the new index.
            selectedIndices.setValue(listOf(_zones.value!!.indexOf(item), _zones.value!!.indexOf(selectedZone.value ?: item)))
            selectedZone.setValue(item)
            // The list reference is the same, but setting it again notifies observers of the flags
            // changed in place.
            _zones.setValue(_zones.value)
        }
        Unit
    }
    val createDialogEvent = MutableLiveData<Unit>()
    /**
     * Writes the item's current labelName back unchanged; labelName!! throws if it is null.
     * zoneChanged fires whether or not the call succeeds, and no fetch follows.
     */
    val zoneEditListener = { item: EventAlarmZone ->
        selectedZone.setValue(item)
        EventAlarmZoneRepository.updateZoneLabel(camera.value!!, item.zone.labelName!!, selectedZone.value!!) {
            zoneChanged.setValue(Unit)
        }
        Unit
    }
    val deleteDialogEvent = MutableLiveData<Unit>()
    val editDialogEvent = MutableLiveData<Unit>()

    private fun fetchZones() {
        // Unlike loadCamera, an empty result replaces the list and clears the selection.
        EventAlarmZoneRepository.fetchZones(camera.value!!, null, true, callback = {
            _zones.setValue(it)
            selectedZone.setValue(it.firstOrNull())
        })
    }

    fun showCreateDialog() {
        createDialogEvent.setValue(Unit)
    }

    fun selectZone(item: EventAlarmZone) {
        zoneSelectListener(item)
    }

    fun createZone(label: String) {
        EventAlarmZoneRepository.createZone(camera.value!!, label, callback = {
            if (it) {
                zoneChanged.setValue(Unit)
                fetchZones()
            } else {
                // The message is formatted with the number of zones at the time of the failure.
                message.setValue(getApplication<Application>().getString(AppResources.StringIds.alarm_zone_create_failed, _zones.value!!.size.toString()))
            }
        })
    }

    fun deleteSelectedZone() {
        EventAlarmZoneRepository.deleteZone(camera.value!!, selectedZone.value!!, callback = {
            if (it) {
                zoneChanged.setValue(Unit)
                // The selection is cleared at once, because the fetch that sets a new one finishes
                // later.
                selectedZone.setValue(null)
                fetchZones()
            }
        })
    }

    fun editSelectedAreaLabel(label: String) {
        EventAlarmZoneRepository.updateZoneLabel(camera.value!!, label, selectedZone.value!!) {
            if (it) {
                zoneChanged.setValue(Unit)
                fetchZones()
            }
        }
    }

    fun loadCamera(camera: Camera) {
        this.camera.setValue(camera)
        // An empty result leaves the earlier list and selection in place.
        EventAlarmZoneRepository.fetchZones(camera, null, true, callback = {
            if (it.isEmpty()) {
                return@fetchZones
            }
            _zones.setValue(it)
            selectedZone.setValue(it.firstOrNull())
        })
    }

    fun showEditDialog() {
        editDialogEvent.setValue(Unit)
    }

    fun showDeleteDialog() {
        deleteDialogEvent.setValue(Unit)
    }
}
