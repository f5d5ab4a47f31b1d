package com.milevo.toastcamui.event.alarmzone

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.y_2
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.event.alarmzone.model.EventAlarmZone

class EventAlarmZoneViewModel(app: Application) : AndroidViewModel(app), y_2 {
    val camera = MutableLiveData<Camera>().apply { r(null) }
    val zoneChanged = MutableLiveData<Unit>()
    val selectedZone = MutableLiveData<EventAlarmZone>().apply { r(null) }
    private val _zones = MutableLiveData<List<EventAlarmZone>>().apply { r(emptyList()) }
    val zones: LiveData<List<EventAlarmZone>>
        get() = _zones
    val message = MutableLiveData<String>()
    // Positions of the newly selected zone and of the previously selected one
    val selectedIndices = MutableLiveData<List<Int>>().apply { r(emptyList()) }
    val zoneSelectListener = { item: EventAlarmZone ->
        if (!item.selected) {
            item.selected = true
            selectedZone.value?.selected = false
            // Both indices are taken before selectedZone is replaced, so the second is the
            // previously selected zone; with none selected, both point at the new item.
            selectedIndices.r(listOf(_zones.value!!.indexOf(item), _zones.value!!.indexOf(selectedZone.value ?: item)))
            selectedZone.r(item)
            _zones.r(_zones.value)
        }
        Unit
    }
    val createDialogEvent = MutableLiveData<Unit>()
    /**
     * The label sent is the item's own current label. zoneChanged follows whatever outcome is
     * reported.
     */
    val zoneEditListener = { item: EventAlarmZone ->
        selectedZone.r(item)
        EventAlarmZoneRepository.updateZoneLabel(camera.value!!, item.zone.labelName!!, selectedZone.value!!) {
            zoneChanged.r(Unit)
        }
        Unit
    }
    val deleteDialogEvent = MutableLiveData<Unit>()
    val editDialogEvent = MutableLiveData<Unit>()

    private fun fetchZones() {
        // Needs camera set first. An empty or failed fetch clears the list and leaves no
        // selection.
        EventAlarmZoneRepository.fetchZones(camera.value!!, null, true, callback = {
            _zones.r(it)
            selectedZone.r(it.firstOrNull())
        })
    }

    fun showCreateDialog() {
        createDialogEvent.r(Unit)
    }

    fun selectZone(item: EventAlarmZone) {
        zoneSelectListener(item)
    }

    fun createZone(label: String) {
        EventAlarmZoneRepository.createZone(camera.value!!, label, callback = {
            if (it) {
                zoneChanged.r(Unit)
                fetchZones()
            } else {
                // The current zone count is passed as the format argument of the failure text.
                message.r(getApplication<Application>().getString(AppResources.StringIds.alarm_zone_create_failed, _zones.value!!.size.toString()))
            }
        })
    }

    fun deleteSelectedZone() {
        EventAlarmZoneRepository.deleteZone(camera.value!!, selectedZone.value!!, callback = {
            if (it) {
                zoneChanged.r(Unit)
                // Selection is cleared before the refetch, which then selects the first remaining
                // zone.
                selectedZone.r(null)
                fetchZones()
            }
        })
    }

    fun editSelectedAreaLabel(label: String) {
        EventAlarmZoneRepository.updateZoneLabel(camera.value!!, label, selectedZone.value!!) {
            if (it) {
                zoneChanged.r(Unit)
                fetchZones()
            }
        }
    }

    fun loadCamera(camera: Camera) {
        this.camera.r(camera)
        // Unlike fetchZones, an empty result here, including a failed request, keeps the current
        // list and selection.
        EventAlarmZoneRepository.fetchZones(camera, null, true, callback = {
            if (it.isEmpty()) {
                return@fetchZones
            }
            _zones.r(it)
            selectedZone.r(it.firstOrNull())
        })
    }

    fun showEditDialog() {
        editDialogEvent.r(Unit)
    }

    fun showDeleteDialog() {
        deleteDialogEvent.r(Unit)
    }
}
