/*
 * Holds the camera network settings screen state as LiveData. loadCamera fetches the camera and
 * its config through CameraSettingRepository, then publishes the network type. Separately, it sets
 * a per-type message and whether editing is allowed. emitComplete raises an event that the
 * activity turns into a dialog.
 */
package com.milevo.toastcamui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.AppResources

class CameraNetworkSettingActivityViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Starts as false, and only the LTE and WIRE branches of loadCamera switch it to true.
     */
    val editableLiveData = MutableLiveData<Boolean>().also { it.setValue(false) }
    val cameraLiveData = MutableLiveData<Camera>()
    val configLiveData = MutableLiveData<CameraConfig>()
    val networkLiveData = MutableLiveData<Network>()
    val messageLiveData = MutableLiveData<String>()
    val completeLiveData = MutableLiveData<Unit>()

    fun loadCamera(cameraId: String, item: NetworkConfig.Item, type: Network) {
        // setValue must be called on the main thread, so this callback has to arrive there.
        // Network is published last, so observers reacting to it already see camera and config.
        CameraSettingRepository.getData(cameraId, false) { camera, cameraConfig, _, _ ->
            cameraLiveData.setValue(camera)
            configLiveData.setValue(cameraConfig)
            networkLiveData.setValue(type)
        }

        // Runs as soon as getData returns, whenever its callback fires. NONE and WIFI set only a
        // message, and editing stays false for them.
        when (type) {
            Network.NONE -> {
                messageLiveData.setValue(getApplication<Application>().getString(AppResources.StringIds.network_none_message))
            }

            Network.LTE -> {
                editableLiveData.setValue(true)
                messageLiveData.setValue(getApplication<Application>().getString(AppResources.StringIds.network_lte_message))
            }
            Network.WIRE -> {
                editableLiveData.setValue(true)
                messageLiveData.setValue(getApplication<Application>().getString(AppResources.StringIds.network_wire_message))
            }
            Network.WIFI -> {
                messageLiveData.setValue(getApplication<Application>().getString(AppResources.StringIds.network_wifi_message))
            }
            else -> {}
        }
    }

    fun emitComplete() {
        completeLiveData.setValue(Unit)
    }
}
