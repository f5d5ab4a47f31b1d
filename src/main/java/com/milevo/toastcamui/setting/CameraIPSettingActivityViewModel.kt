/*
 * Edits a device's network settings, either DHCP or a static IP, subnet mask and gateway, and
 * checks that the device has applied them after a save. loadConfig fills the LiveData fields from
 * a NetworkConfig.Item. While the screen is resumed, observers on the three address fields run a
 * debounced validate that sets manualIpEnabled. save sends the settings through
 * NetworkSettingRepository, then checkNetwork polls the device until its reported config matches
 * or time runs out. Every coroutine runs on the main dispatcher under one parent Job, which
 * onCleared cancels.
 */
package com.milevo.toastcamui.setting

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.setting.fragment.NetworkSettingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraIPSettingActivityViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    private var deviceType: DeviceType = DeviceType.CAMERA
    /**
     * Stays null until loadConfig runs, and save, checkNetwork and reloadConfig need it set.
     */
    private var deviceId: String? = null
    /**
     * The config last loaded. reloadConfig restores it, and hasChanges compares edits against it.
     */
    private var networkItem: NetworkConfig.Item? = null

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private var validatorJob: Job? = null

    val dhcp = MutableLiveData<Boolean>()
    val manualIpEnabled = MutableLiveData<Boolean>()

    val localIp = MutableLiveData<String>()
    val subnetMask = MutableLiveData<String>()
    val gateway = MutableLiveData<String>()

    val saving = MutableLiveData<Boolean>()
    val saveSuccess = MutableLiveData<Boolean>()
    val autoIpDetected = MutableLiveData<Boolean>()

    /**
     * These start true, so a field shows as valid before its first check.
     */
    val localIpValid = MutableLiveData<Boolean>().apply { setValue(true) }
    /**
     * Each observer is kept as a field so that onPause can remove the same instance that onResume
     * added with observeForever.
     */
    private val localIpObserver = Observer<String> { onLocalIpChanged(it) }
    val subnetMaskValid = MutableLiveData<Boolean>().apply { setValue(true) }
    private val subnetMaskObserver = Observer<String> { onSubnetMaskChanged(it) }
    val gatewayValid = MutableLiveData<Boolean>().apply { setValue(true) }
    private val gatewayObserver = Observer<String> { onGatewayChanged(it) }

    /**
     * The pending poll. A null value means no poll is running, and the poll callback reads that as
     * a sign to stop polling.
     */
    private var networkJob: Job? = null
    /**
     * Deadline in epoch milliseconds, or null when no polling window is open.
     */
    private var timeoutAt: Long? = null

    /**
     * Sets saving and manualIpEnabled back to false. When the screen is resumed, the address
     * writes also fire the observers, which schedule validate.
     */
    fun loadConfig(deviceId: String, deviceType: DeviceType, item: NetworkConfig.Item) {
        this.deviceId = deviceId
        this.deviceType = deviceType
        this.networkItem = item
        dhcp.setValue(item.isDHCP)
        localIp.setValue(item.localIp)
        subnetMask.setValue(item.subnetmask)
        gateway.setValue(item.gateway)
        saving.setValue(false)
        manualIpEnabled.setValue(false)
    }

    fun setDhcp(isDhcp: Boolean) {
        dhcp.setValue(isDhcp)

        if (isDhcp) {
            validatorJob?.cancel()
            // When switching to DHCP, the flag is true only if the loaded item was static.
            // Choosing DHCP again on a device already using DHCP is not a change.
            manualIpEnabled.setValue(!networkItem!!.isDHCP)
        } else {
            validate()
        }
    }

    fun save() {
        saving.setValue(true)
        // On success, saving stays true until a poll ends in loadConfig. Clearing timeoutAt gives
        // this save its own fresh polling window.
        val action = { config: Empty? ->
            if (config?.isSuccessful == true) {
                saveSuccess.setValue(true)
                timeoutAt = null
                checkNetwork()
            } else {
                saveSuccess.setValue(false)
                saving.setValue(false)
            }
        }
        if (dhcp.value == true) {
            NetworkSettingRepository.restoreNetworkDefaults(deviceType, deviceId!!, action)
        } else {
            // These reads need loadConfig to have filled the fields first.
            val localIp = localIp.value!!
            val subnet = subnetMask.value!!
            val gateway = gateway.value!!
            NetworkSettingRepository.setStaticIp(deviceType, deviceId!!, localIp, subnet, gateway, action)
        }
    }

    private fun hasChanges(item: NetworkConfig.Item): Boolean {
        return item.isDHCP ||
            localIp.value != item.localIp ||
            subnetMask.value != item.subnetmask ||
            gateway.value != item.gateway
    }

    /**
     * Polls the device every 5000 ms until it reports the saved settings. The deadline is set only
     * on the first call and cleared by save and reloadConfig, so about 24 polls fit in the 120000 ms
     * window.
     */
    private fun checkNetwork() {
        // Stop polling for the applied configuration after two minutes
        if (timeoutAt == null) {
            // The first poll is scheduled after this line, so the device gets its first check 5000
            // ms into the window.
            timeoutAt = System.currentTimeMillis() + (2 * 60 * 1000)
        } else if (System.currentTimeMillis() > timeoutAt!!) {
            reloadConfig()
            return
        }
        networkJob?.cancel()
        networkJob = scope.launch(Dispatchers.Main) {
            delay(5000)
            // If the device reports the expected mode or addresses, loadConfig takes the new item
            // and autoIpDetected becomes true. Otherwise polling goes on. If onPause or
            // reloadConfig has already cleared networkJob, the loaded settings are restored
            // instead.
            NetworkSettingRepository.fetchNetworkConfig(deviceType, deviceId!!, action@ {  item: NetworkConfig.Item? ->
                if (item != null) {
                    if (dhcp.value == true) {
                        if (item.isDHCP) {
                            autoIpDetected.setValue(true)
                            loadConfig(deviceId!!, deviceType, item)
                        } else {
                            if (networkJob != null) {
                                checkNetwork()
                                return@action
                            }
                            reloadConfig()
                        }
                    } else if (hasChanges(item)) {
                        if (networkJob != null) {
                            checkNetwork()
                            return@action
                        }
                        reloadConfig()
                    } else {
                        autoIpDetected.setValue(true)
                        loadConfig(deviceId!!, deviceType, item)
                    }
                } else if (networkJob != null) {
                    checkNetwork()
                } else {
                    reloadConfig()
                }
            })
        }
    }

    /**
     * Drops the device's unconfirmed state and shows the last loaded item again. Clearing
     * networkJob stops any callback still in flight from scheduling another poll.
     */
    private fun reloadConfig() {
        networkJob?.cancel()
        networkJob = null
        timeoutAt = null
        autoIpDetected.setValue(false)
        loadConfig(deviceId!!, deviceType, networkItem!!)
    }

    /**
     * The flag goes back to true at once, so an error is not shown while the user types. validate
     * sets the real result after the debounce.
     */
    private fun onLocalIpChanged(s: String?) {
        localIpValid.setValue(true)
        validate()
    }

    private fun onSubnetMaskChanged(s: String?) {
        subnetMaskValid.setValue(true)
        validate()
    }

    private fun onGatewayChanged(s: String?) {
        gatewayValid.setValue(true)
        validate()
    }

    private fun validate() {
        validatorJob?.cancel()
        // Debounce input changes before validating
        validatorJob = scope.launch(Dispatchers.Main) {
            delay(250)
            // Each flag depends on the ones before it. For example, a valid IP with a blank mask
            // leaves maskEnabled and saveEnabled false, but subnetMaskValid is still true, so a
            // blank field is never marked as invalid.
            var ipEnabled = false
            if (localIp.value != null && localIp.value!!.isNotBlank()) {
                localIpValid.setValue(localIp.value?.let { isValidIp(it) })
                ipEnabled = (localIpValid.value == true)
            } else {
                localIpValid.setValue(true)
            }

            var maskEnabled = false
            if (subnetMask.value != null && subnetMask.value!!.isNotBlank()) {
                subnetMaskValid.setValue(subnetMask.value?.let { isValidIp(it) })
                maskEnabled = ipEnabled && (subnetMaskValid.value == true)
            } else {
                subnetMaskValid.setValue(true)
            }

            var saveEnabled = false
            if (gateway.value != null && gateway.value!!.isNotBlank()) {
                gatewayValid.setValue(gateway.value?.let { isValidIp(it) })
                saveEnabled = maskEnabled && (gatewayValid.value == true)
            } else {
                gatewayValid.setValue(true)
            }

            // With valid static addresses, the flag is still true only if they differ from the
            // loaded item.
            if (dhcp.value == false && saveEnabled) {
                saveEnabled = networkItem?.let { hasChanges(it) } == true
            }
            manualIpEnabled.setValue(dhcp.value == false && saveEnabled)
        }
    }

    private fun isValidIp(ip: String?): Boolean {
        // The pattern is matched against the whole string, so text after a valid address fails the
        // check.
        return !ip.isNullOrBlank() && Patterns.IP_ADDRESS.matcher(ip).matches()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops both the debounce and the polling coroutines.
        job.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        localIp.observeForever(localIpObserver)
        subnetMask.observeForever(subnetMaskObserver)
        gateway.observeForever(gatewayObserver)
        // Polling starts again after a pause that interrupted it. timeoutAt is kept, so the
        // deadline still counts from the first poll.
        if (saving.value == true && networkJob == null) {
            checkNetwork()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        localIp.removeObserver(localIpObserver)
        subnetMask.removeObserver(subnetMaskObserver)
        gateway.removeObserver(gatewayObserver)
        validatorJob?.cancel()
        validatorJob = null
        // timeoutAt is left as it is, so a later onResume continues the same window.
        networkJob?.cancel()
        networkJob = null
    }
}
