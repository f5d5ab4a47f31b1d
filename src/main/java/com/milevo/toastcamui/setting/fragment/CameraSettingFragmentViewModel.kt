package com.milevo.toastcamui.setting.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.y_2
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
import items.TypedSettingItem

class CameraSettingFragmentViewModel(
    app: Application
) : AndroidViewModel(app), y_2 {

    val loading = K_2<Boolean>().apply { r(false) }
    val items = K_2<List<Any>>().apply { r(listOf()) }
    val selectedType = K_2<SettingItemType>()
    val progress = K_2<Int>()
    val dialogEvent = K_2<Unit>()
    val rebootResult = K_2<Boolean>()
    val refreshEvent = K_2<Unit>()
    val firmwareUpgrading = K_2<Boolean>()

    // Rebuilds the items, swaps in the new one for target and adds or removes the items that depend on it
    fun updateDependentItems(target: SettingItemType,
                             tab: SettingTab,
                             camera: Camera,
                             cameraConfig: CameraConfig,
                             cameraGeofence: CameraGeofence?,
                             cameraNotify: CameraNotify?) {
        // Returns unchanged when there is no list yet or target is absent; edits go to a copy
        // until it is set back.
        val previous = items.f()?.toMutableList() ?: return
        val targetItem = previous.find {
            it is TypedSettingItem && it.type == target
        } ?: return
        val newItems = SettingItemProvider.createSettingItems(
            tab,
            camera,
            cameraConfig,
            cameraGeofence,
            cameraNotify,
            getApplication()
        )
        // Also stops if the fresh build has no item for target.
        val newItem = newItems.find {
            it is TypedSettingItem && it.type == target
        } ?: return

        // MIC's new item must be a SettingSwitchItem or the cast throws. Switching on adds one
        // seek item right after the switch; switching off removes it.
        if (target == SettingItemType.MIC) {
            val seekItem = previous.find { item ->
                item is SettingSeekItem
            } as? SettingSeekItem
            if ((newItem as SettingSwitchItem).isChecked) {
                seekItem ?: run {
                    val index = previous.indexOf(targetItem) + 1
                    // Throws if the fresh build has no seek item while the mic is on.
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

        // Switching on inserts the password item and then a divider at the same index. With the
        // switch at 3, the password goes to 4, then the divider takes 4 and the password moves to
        // 5.
        if (target == SettingItemType.SECURITY) {
            if ((newItem as SettingSwitchItem).isChecked) {
                val securityItem = previous.find { item ->
                    item is SettingItem && item.type == SettingItemType.SECURITY_PASSWORD
                } as? SettingItem
                securityItem ?: run {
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

        // The existing seek item's progress is updated in place, so that item object stays in the
        // list.
        if (target == SettingItemType.MIC_VOLUME) {
            if (targetItem is SettingSeekItem && newItem is SettingSeekItem) {
                targetItem.progress = newItem.progress
            }
        } else {
            previous.replaceElement(targetItem, newItem)
        }

        // Set once, after every insertion, removal and replacement.
        items.r(previous)

        // A NAME change also rebuilds CLOUD. This runs after the list is set, so the nested call
        // works on the updated list.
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
        CameraSettingRepository.instance.setCameraStreamStatus(cameraId, silence) { upgrading ->
            firmwareUpgrading.r(upgrading)
            // Firmware upgrade items are dropped only while upgrading; a false result leaves the
            // list as it is.
            if (upgrading) {
                val values = items.f()?.toMutableList()
                values?.let {
                    items.r(values.filter { x -> x !is SettingFirmwareUpgradeItem })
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
        items.r(SettingItemProvider.createSettingItems(
            tab,
            camera,
            cameraConfig,
            cameraGeofence,
            cameraNotify,
            getApplication()
        ))
    }

    fun requestRefresh() {
        refreshEvent.r(Unit)
    }

    fun setSelectedType(type: SettingItemType) {
        selectedType.r(type)
    }

    fun onProgressChanged(value: Int, fromUser: Boolean) {
        // Only user changes are forwarded, so progress set from code does not echo back.
        if (fromUser) progress.r(value)
    }

    fun requestDialog() {
        dialogEvent.r(Unit)
    }

    fun rebootCamera(cameraId: String) {
        CameraSettingRepository.instance.getCameraStatus(cameraId) { success ->
            rebootResult.r(success)
        }
    }
}
