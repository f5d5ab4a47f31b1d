package com.milevo.toastcamui.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
import androidx.lifecycle.y_2
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.AppResources

class CameraNetworkSettingActivityViewModel(app: Application) : AndroidViewModel(app), y_2 {

    /**
     * Starts off; only LTE and WIRE turn editing on in loadCamera.
     */
    val editableLiveData = K_2<Boolean>().also { it.r(false) }
    val cameraLiveData = K_2<Camera>()
    val configLiveData = K_2<CameraConfig>()
    val networkLiveData = K_2<Network>()
    val messageLiveData = K_2<String>()
    val completeLiveData = K_2<Unit>()

    fun loadCamera(cameraId: String, item: NetworkConfig.Item, type: Network) {
        // Camera, config and network are set together only in this callback; its last two
        // arguments are unused here.
        CameraSettingRepository.instance.getData(cameraId, false) { camera, cameraConfig, _, _ ->
            cameraLiveData.r(camera)
            configLiveData.r(cameraConfig)
            networkLiveData.r(type)
        }

        // This runs right after getData returns, whether or not its callback has fired yet. Types
        // not listed set no message and leave editing off.
        when (type) {
            Network.NONE -> {
                messageLiveData.r(getApplication<Application>().getString(AppResources.StringIds.network_none_message))
            }

            Network.LTE -> {
                editableLiveData.r(true)
                messageLiveData.r(getApplication<Application>().getString(AppResources.StringIds.network_lte_message))
            }
            Network.WIRE -> {
                editableLiveData.r(true)
                messageLiveData.r(getApplication<Application>().getString(AppResources.StringIds.network_wire_message))
            }
            Network.WIFI -> {
                messageLiveData.r(getApplication<Application>().getString(AppResources.StringIds.network_wifi_message))
            }
            else -> {}
        }
    }

    /**
     * Each call sets Unit, which the activity turns into the network dialog.
     */
    fun emitComplete() {
        completeLiveData.r(Unit)
    }
}
