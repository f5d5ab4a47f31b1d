/*
 * Loads a device's network configuration, turns it into setting list items and switches the
 * network type. loadConfig fetches the config, works out the effective network and publishes the
 * result in configItem. While the observed lifecycle is started, configObserver rebuilds the items
 * from each config value. connectNetwork swaps the type button for a loading item and sends the
 * change; on success it polls the config every five seconds, for up to two minutes, until the new
 * network is active. Polling pauses while the lifecycle is stopped, and failures set errorResId
 * and re-post the current config.
 */
package com.milevo.toastcamui.setting.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.extentions.replaceElement
import com.milevo.toastcamui.setting.model.NetworkSettingButtonItem
import com.milevo.toastcamui.setting.model.NetworkSettingLoadingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CameraNetworkSettingFragmentViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    private val supervisorJob = SupervisorJob()
    /**
     * Coroutines run on the main dispatcher so LiveData values can be set directly, and cancelling
     * supervisorJob in onCleared stops any polling.
     */
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    private val _items = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>>
        get() = _items
    val configItem = MutableLiveData<NetworkConfig.Item?>()

    val loading = MutableLiveData<Boolean>()

    private var deviceType = DeviceType.CAMERA
    private var deviceId: String? = null
    
    private val configObserver = Observer<NetworkConfig.Item?> {
        it?.let {
            // Relies on network having been set before configItem gets a value, which loadConfig
            // does in that order.
            _items.value = NetworkSettingRepository.buildSettingItems(getApplication<Application>().resources, it, network!!)
        }
    }

    val buttonItem = MutableLiveData<NetworkSettingButtonItem>()
    private var network: Network? = null

    init {
        _items.value = emptyList()
        loading.value = false
    }

    //region Network Settings
    val errorResId = MutableLiveData<Int>()

    fun connectNetwork(type: Network) {
        val list = _items.value?.toMutableList() ?: return

        val item = list.firstOrNull { item ->
            item is NetworkSettingButtonItem && item.id == com.milevo.toastcamui.R.string.network_setting_type_title
        } as NetworkSettingButtonItem

        // The network-type button that opened the choice is swapped for a loading item with the
        // same id while the request runs.
        list.replaceElement(item, NetworkSettingLoadingItem(item.id))
        _items.value = list

        NetworkSettingRepository.setNetworkType(deviceType, deviceId!!, type) { result ->
            if (result == null || !result.isSuccessful) {
                errorResId.value = AppResources.StringIds.networkChangeFailed
                // Re-posting the same value notifies observers again, so the list is rebuilt from
                // the config and the loading item becomes a button again.
                configItem.value = configItem.value
            }
            else {
                launchPolling(type)
            }
        }
    }

    private var pollingJob: Job? = null
    private var resumeContinuation: Continuation<Unit>? = null
    private var started = false

    private fun launchPolling(network: Network) {
        // Cancelling the previous job keeps at most one polling loop running.
        pollingJob?.cancel()
        pollingJob = scope.launch {
            try {
                // The limit is 120000 ms, or two minutes; when it runs out,
                // TimeoutCancellationException reaches the catch below and reports failure.
                withTimeout(60000 * 2) {

                    if (!isActive) {
                        return@withTimeout
                    }

                    awaitStartSignal()
                    delay(1000 * 5)

                    while (true) {
                        if (deviceId.isNullOrBlank()) {
                            onPollingFailed()
                            this.cancel()
                        }

                        val deviceId = deviceId!!
                        // Once the fetched config lists the requested network as active, it is
                        // published and the timed block is cancelled, which ends the loop at its
                        // next check or suspension.
                        NetworkSettingRepository.fetchNetworkConfig(deviceType, deviceId) {
                            if (it?.networkActive?.contains(network) == true) {
                                configItem.value = it
                                this@withTimeout.cancel()
                            }
                        }

                        // The fetch callback may already have cancelled the block, so the loop
                        // stops here before waiting again.
                        if (!isActive) {
                            return@withTimeout
                        }

                        awaitStartSignal()
                        delay(1000 * 5)
                    }
                }
            } catch (e : TimeoutCancellationException){
                onPollingFailed()
            }
        }
    }

    // Suspends until the observed lifecycle is started.
    private suspend fun awaitStartSignal() = suspendCancellableCoroutine<Unit> { continuation ->
        if (started) {
            continuation.resume(Unit)
            resumeContinuation = null
        } else {
            resumeContinuation = continuation
        }
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        supervisorJob.cancel()
    }

    //region Lifecycle Callbacks

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Setting the flag first means any later awaitStartSignal returns at once; the parked poll
        // is then resumed. observeForever also delivers the latest config right away, so the list
        // is rebuilt on start.
        started = true
        resumeContinuation?.resume(Unit)
        resumeContinuation = null
        configItem.observeForever(configObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Later awaitStartSignal calls park until the next start, and config changes no longer
        // rebuild the list.
        started = false
        configItem.removeObserver(configObserver)
    }

    //endregion

    //region Actions

    fun reloadConfig() {
        // deviceId is set when loadConfig starts, but network only in its callback, so both must
        // be present to reload.
        deviceId ?: return
        network ?: return

        // Stops any pending change poll so its result can't overwrite the fresh load.
        pollingJob?.cancel()
        pollingJob = null

        loadConfig(deviceId!!, network!!, deviceType)
    }

    fun loadConfig(deviceId: String, type: Network, deviceType: DeviceType) {
        this.deviceId = deviceId
        this.deviceType = deviceType

        // Stays true until the fetch callback runs.
        loading.value = true
        NetworkSettingRepository.fetchNetworkConfig(deviceType, deviceId) {
            loading.value = false

            // A device reported as onlyWifi always uses WIFI, whatever type was passed in.
            this.network = if (it?.onlyWifi == true) {
                Network.WIFI
            } else {
                type
            }

            this.configItem.value = it
        }
    }

    fun selectButton(item: NetworkSettingButtonItem) {
        // Publishes the tapped button for whoever observes buttonItem.
        buttonItem.value = item
    }

    //endregion
    
    private fun onPollingFailed() {
        pollingJob = null
        errorResId.value = AppResources.StringIds.networkChangeFailed
        // Re-posting the current config rebuilds the list and removes the loading item.
        configItem.value = configItem.value
    }
}
