package com.milevo.toastcamui.setting

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.K_2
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
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch

class CameraIPSettingActivityViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    private var deviceType: DeviceType = DeviceType.CAMERA
    private var deviceId: String? = null
    private var networkItem: NetworkConfig.Item? = null

    private val job = c1_2.c()
    private val scope = CoroutineScope(e0_2.e() + job)

    private var validatorJob: Job? = null

    val dhcp = K_2<Boolean>()
    val manualIpEnabled = K_2<Boolean>()

    val localIp = K_2<String>()
    val subnetMask = K_2<String>()
    val gateway = K_2<String>()

    val saving = K_2<Boolean>()
    val saveSuccess = K_2<Boolean>()
    val autoIpDetected = K_2<Boolean>()

    val localIpValid = K_2<Boolean>().apply { r(true) }
    private val localIpObserver = Observer<String> { onLocalIpChanged(it) }
    val subnetMaskValid = K_2<Boolean>().apply { r(true) }
    private val subnetMaskObserver = Observer<String> { onSubnetMaskChanged(it) }
    val gatewayValid = K_2<Boolean>().apply { r(true) }
    private val gatewayObserver = Observer<String> { onGatewayChanged(it) }

    private var networkJob: Job? = null
    private var timeoutAt: Long? = null

    fun loadConfig(deviceId: String, deviceType: DeviceType, item: NetworkConfig.Item) {
        this.deviceId = deviceId
        this.deviceType = deviceType
        this.networkItem = item
        dhcp.r(item.isDHCP)
        localIp.r(item.localIp)
        subnetMask.r(item.subnetmask)
        gateway.r(item.gateway)
        saving.r(false)
        manualIpEnabled.r(false)
    }

    fun setDhcp(isDhcp: Boolean) {
        dhcp.r(isDhcp)

        if (isDhcp) {
            validatorJob?.cancel()
            // Cancelling the pending check keeps a late validation from overwriting this flag. The
            // flag is true only when the loaded config was static. loadConfig must run first.
            manualIpEnabled.r(!networkItem!!.isDHCP)
        } else {
            validate()
        }
    }

    /**
     * loadConfig must run first. In static mode all three address fields must be non-null.
     */
    fun save() {
        saving.r(true)
        val action = { config: Empty? ->
            if (config?.isSuccessful == true) {
                saveSuccess.r(true)
                checkNetwork()
            } else {
                saveSuccess.r(false)
                saving.r(false)
            }
        }
        if (dhcp.f() == true) {
            NetworkSettingRepository.restoreNetworkDefaults(deviceType, deviceId!!, action)
        } else {
            val localIp = localIp.f()!!
            val subnet = subnetMask.f()!!
            val gateway = gateway.f()!!
            NetworkSettingRepository.setStaticIp(deviceType, deviceId!!, localIp, subnet, gateway, action)
        }
    }

    private fun hasChanges(item: NetworkConfig.Item): Boolean {
        // A device still on DHCP always counts as changed, even when its addresses equal the
        // entered ones.
        return item.isDHCP ||
            localIp.f() != item.localIp ||
            subnetMask.f() != item.subnetmask ||
            gateway.f() != item.gateway
    }

    /**
     * Polls the device every 5000 ms until it reports the saved settings. The deadline is set only
     * on the first call and cleared by reloadConfig, so about 24 polls fit in the 120000 ms
     * window.
     */
    private fun checkNetwork() {
        // Stop polling for the applied configuration after two minutes
        if (timeoutAt == null) {
            timeoutAt = System.currentTimeMillis() + (2 * 60 * 1000)
        } else if (System.currentTimeMillis() > timeoutAt!!) {
            reloadConfig()
            return
        }
        networkJob?.cancel()
        networkJob = scope.launch(e0_2.e()) {
            delay(5000)
            NetworkSettingRepository.fetchNetworkConfig(deviceType, deviceId!!, action@ {  item: NetworkConfig.Item? ->
                if (item != null) {
                    // In DHCP mode the save counts as applied once the device reports DHCP. In
                    // static mode it counts once the device reports exactly the entered addresses.
                    if (dhcp.f() == true) {
                        if (item.isDHCP) {
                            autoIpDetected.r(true)
                            loadConfig(deviceId!!, deviceType, item)
                        } else {
                            // onPause nulls networkJob, so a reply arriving after pause restores
                            // the loaded config instead of scheduling another poll.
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
                        autoIpDetected.r(true)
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

    private fun reloadConfig() {
        networkJob?.cancel()
        networkJob = null
        timeoutAt = null
        autoIpDetected.r(false)
        loadConfig(deviceId!!, deviceType, networkItem!!)
    }

    private fun onLocalIpChanged(s: String?) {
        // Any edit clears the field's error at once. The real check runs after the 250 ms
        // debounce.
        localIpValid.r(true)
        validate()
    }

    private fun onSubnetMaskChanged(s: String?) {
        subnetMaskValid.r(true)
        validate()
    }

    private fun onGatewayChanged(s: String?) {
        gatewayValid.r(true)
        validate()
    }

    private fun validate() {
        validatorJob?.cancel()
        // Debounce input changes before validating
        validatorJob = scope.launch(e0_2.e()) {
            delay(250)
            // Each flag requires the ones before it. A blank field shows as valid but leaves its
            // flag false, so saving stays disabled until all three fields hold valid addresses.
            var ipEnabled = false
            if (localIp.f() != null && localIp.f()!!.isNotBlank()) {
                localIpValid.r(localIp.f()?.let { isValidIp(it) })
                ipEnabled = (localIpValid.f() == true)
            } else {
                localIpValid.r(true)
            }

            var maskEnabled = false
            if (subnetMask.f() != null && subnetMask.f()!!.isNotBlank()) {
                subnetMaskValid.r(subnetMask.f()?.let { isValidIp(it) })
                maskEnabled = ipEnabled && (subnetMaskValid.f() == true)
            } else {
                subnetMaskValid.r(true)
            }

            var saveEnabled = false
            if (gateway.f() != null && gateway.f()!!.isNotBlank()) {
                gatewayValid.r(gateway.f()?.let { isValidIp(it) })
                saveEnabled = maskEnabled && (gatewayValid.f() == true)
            } else {
                gatewayValid.r(true)
            }

            // In static mode, saving also needs the entered addresses to differ from the loaded
            // item.
            if (dhcp.f() == false && saveEnabled) {
                saveEnabled = networkItem?.let { hasChanges(it) } == true
            }
            manualIpEnabled.r(dhcp.f() == false && saveEnabled)
        }
    }

    private fun isValidIp(ip: String?): Boolean {
        return !ip.isNullOrBlank() && Patterns.IP_ADDRESS.matcher(ip).matches()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops every coroutine launched in scope.
        job.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        localIp.l(localIpObserver)
        subnetMask.l(subnetMaskObserver)
        gateway.l(gatewayObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        localIp.p(localIpObserver)
        subnetMask.p(subnetMaskObserver)
        gateway.p(gatewayObserver)
        // Cancelled here because the field observers are removed above. Nulling networkJob makes
        // an in-flight fetch reply reload the config rather than poll again.
        validatorJob?.cancel()
        validatorJob = null
        networkJob?.cancel()
        networkJob = null
    }
}
