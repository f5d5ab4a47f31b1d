/*
 * Holds the camera settings screen's state as LiveData: the shown rows, a loading flag, and
 * signals for refresh, dialogs, selection, seek progress, reboot and firmware upgrade.
 * loadSettingItems builds the full row list from the camera data. updateDependentItems later
 * patches only the row for one changed setting and adds or removes the rows that depend on it.
 * Repository callbacks feed reboot and firmware results back into LiveData. All writes use
 * setValue, which LiveData allows only on the main thread.
 */
package com.milevo.toastcamui.setting.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.CameraGeofence
import com.milevo.toastcamcore.net.model.CameraNotify
import com.milevo.toastcamui.extentions.replaceElement
import com.milevo.toastcamui.setting.CameraSettingRepository
import com.milevo.toastcamui.setting.SettingTab
import com.milevo.toastcamui.setting.model.SettingDivideItem
import com.milevo.toastcamui.setting.model.SettingFirmwareUpgradeItem
import com.milevo.toastcamui.setting.model.SettingItem
import com.milevo.toastcamui.setting.model.SettingItemType
import com.milevo.toastcamui.setting.model.SettingSeekItem
import com.milevo.toastcamui.setting.model.SettingSwitchItem
import settings.SettingItemProvider as TypedSettingItem

class CameraSettingFragmentViewModel(
    app: Application
) : AndroidViewModel(app), LifecycleObserver {

    val loading = MutableLiveData<Boolean>().apply { setValue(false) }
    /**
     * Rows of mixed types (setting, switch, seek, divider and firmware rows), so the list is typed
     * as Any.
     */
    val items = MutableLiveData<List<Any>>().apply { setValue(listOf()) }
    val selectedType = MutableLiveData<SettingItemType>()
    val progress = MutableLiveData<Int>()
    val dialogEvent = MutableLiveData<Unit>()
    val rebootResult = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Unit>()
    val firmwareUpgrading = MutableLiveData<Boolean>()

    // Rebuilds the items, swaps in the new one for target and adds or removes the items that depend on it
    fun updateDependentItems(target: SettingItemType,
                             tab: SettingTab,
                             camera: Camera,
                             cameraConfig: CameraConfig,
                             cameraGeofence: CameraGeofence?,
                             cameraNotify: CameraNotify?) {
        // Works on a copy of the current list and returns with no change if there is no list or
        // the target row is not shown.
        val previous = items.value?.toMutableList() ?: return
        val targetItem = previous.find {
            it is TypedSettingItem && it.type == target
        } ?: return
        // A whole fresh list is built only to take the updated rows from it; the rest is dropped,
        // so the other rows keep their place and identity.
        val newItems = SettingItemProvider.createSettingItems(
            tab,
            camera,
            cameraConfig,
            cameraGeofence,
            cameraNotify,
            getApplication()
        )
        val newItem = newItems.find {
            it is TypedSettingItem && it.type == target
        } ?: return

        // The volume seek row is shown only while the mic switch is on: it is added if it is
        // missing and removed if it is present.
        if (target == SettingItemType.MIC) {
            val seekItem = previous.find { item ->
                item is SettingSeekItem
            } as? SettingSeekItem
            if ((newItem as SettingSwitchItem).isChecked) {
                seekItem ?: run {
                    // Example: mic row at index 4 puts the seek row at index 5, directly below it.
                    val index = previous.indexOf(targetItem) + 1
                    previous.add(index, newItems.find { item ->
                        item is SettingSeekItem
                    } as SettingSeekItem)
                }
            } else {
                seekItem?.let {
                    previous.remove(it)
                }
            }
        }

        if (target == SettingItemType.SECURITY) {
            if ((newItem as SettingSwitchItem).isChecked) {
                val securityItem = previous.find { item ->
                    item is SettingItem && item.type == SettingItemType.SECURITY_PASSWORD
                } as? SettingItem
                securityItem ?: run {
                    // Both inserts use the slot below the security row, so the divider pushes the
                    // password row down: security at 4 gives divider at 5 and password at 6.
                    val index = previous.indexOf(targetItem) + 1
                    previous.add(index, newItems.find { item ->
                        item is SettingItem &&
                            item.type == SettingItemType.SECURITY_PASSWORD
                    } as SettingItem)
                    previous.add(previous.indexOf(targetItem) + 1, SettingDivideItem())
                }
            } else {
                val securityItem = previous.find { item ->
                    item is SettingItem &&
                        item.type == SettingItemType.SECURITY_PASSWORD
                }
                securityItem?.let {
                    // Also drops the divider placed before the password item
                    previous.removeAt(previous.indexOf(it) - 1)
                    previous.remove(it)
                }
            }
        }

        // Volume updates change the existing seek row's progress in place, keeping the same
        // object; every other target is swapped for its rebuilt row.
        if (target == SettingItemType.MIC_VOLUME) {
            if (targetItem is SettingSeekItem && newItem is SettingSeekItem) {
                targetItem.progress = newItem.progress
            }
        } else {
            previous.replaceElement(targetItem, newItem)
        }

        // Publishes the patched copy so observers see one change per call.
        items.setValue(previous)

        // A name change also rebuilds the cloud row; the recursive call reads the list just
        // published.
        if (target == SettingItemType.NAME) {
            updateDependentItems(
                SettingItemType.CLOUD,
                tab,
                camera,
                cameraConfig,
                cameraGeofence,
                cameraNotify)
        }
    }

    fun firmwareUpgrade(cameraId: String, silence: Boolean) {
        // The callback's flag is published first; when an upgrade is running, every
        // firmware-upgrade row is filtered out of the shown list.
        CameraSettingRepository.setCameraStreamStatus(cameraId, silence) { upgrading ->
            firmwareUpgrading.setValue(upgrading)
            if (upgrading) {
                val values = items.value?.toMutableList()
                values?.let {
                    items.setValue(values.filter { x -> x !is SettingFirmwareUpgradeItem })
                }
            }
        }
    }

    fun loadSettingItems(
        tab: SettingTab,
        camera: Camera,
        cameraConfig: CameraConfig,
        cameraGeofence: CameraGeofence?,
        cameraNotify: CameraNotify?
    ) {
        // Replaces the whole list; updateDependentItems does nothing until this has filled it.
        items.setValue(SettingItemProvider.createSettingItems(
            tab,
            camera,
            cameraConfig,
            cameraGeofence,
            cameraNotify,
            getApplication()
        ))
    }

    fun requestRefresh() {
        // Unit events only signal; observers act on each set, and LiveData redelivers the last one
        // to new observers.
        refreshEvent.setValue(Unit)
    }

    fun setSelectedType(type: SettingItemType) {
        selectedType.setValue(type)
    }

    fun onProgressChanged(value: Int, fromUser: Boolean) {
        // Moves not made by the user, such as the in-place volume update, are not echoed into
        // progress.
        if (fromUser) progress.setValue(value)
    }

    fun requestDialog() {
        dialogEvent.setValue(Unit)
    }

    fun rebootCamera(cameraId: String) {
        // Calls the repository's camera status check and posts its success flag into rebootResult.
        CameraSettingRepository.getCameraStatus(cameraId) { success ->
            rebootResult.setValue(success)
        }
    }
}
