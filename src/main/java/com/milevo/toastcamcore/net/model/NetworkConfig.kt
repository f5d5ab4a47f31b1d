package com.milevo.toastcamcore.net.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Network settings of a device (GET devices/{deviceType}/{id}/networkConfig).
 */
@Keep
data class NetworkConfig(
    private val code: String?,
    val networkConfig: Item?
) {
    val isSuccessful: Boolean
        get() = code.equals("ok", ignoreCase = true)

    /**
     * networkSupport, networkAvailable and networkActive are bit sets of Network values
     * (LTE 1, WIFI 2, WIRE 4): what the device has, what is connected, what is in use.
     */
    @Keep
    @Parcelize
    data class Item(
        private val controlStatus: String?,
        private val networkSupport: Int?,
        private val networkAvailable: Int?,
        @JsonProperty("networkActive") private val _networkActive: Int?,
        private val ipMode: String?,
        private val staticIpEditable: Boolean?,
        private val networkActiveEditable: Boolean?,
        private val poeSupport: Boolean?,
        val localIp: String?,
        val subnetmask: String?,
        val gateway: String?,
        val ssid: String?,
        val wifiAuthMethod: String?,
        val networkVendor: String?,
        val networkSignalStrength: Float?
    ) : Parcelable {

        private fun has(bits: Int?, network: Network) = ((bits ?: 0) and network.value) != 0

        val networkActive: List<Network>
            get() = Network.values().filter { has(_networkActive, it) }

        val controlStatusOn: Boolean
            get() = controlStatus.equals("on", ignoreCase = true)

        val isLTESupport: Boolean
            get() = has(networkSupport, Network.LTE)

        val isWireSupport: Boolean
            get() = has(networkSupport, Network.WIRE)

        val onlyWifi: Boolean
            get() = networkSupport == Network.WIFI.value

        val isLTEAvailable: Boolean
            get() = has(networkAvailable, Network.LTE)

        val isWiFiAvailable: Boolean
            get() = has(networkAvailable, Network.WIFI)

        val isWireAvailable: Boolean
            get() = has(networkAvailable, Network.WIRE)

        val isLTEActive: Boolean
            get() = has(_networkActive, Network.LTE)

        val isWiFiActive: Boolean
            get() = has(_networkActive, Network.WIFI)

        val isWireActive: Boolean
            get() = has(_networkActive, Network.WIRE)

        val isDHCP: Boolean
            get() = ipMode.equals("dhcp", ignoreCase = true)

        val isStaticIpEditable: Boolean
            get() = staticIpEditable == true

        val isNetworkActiveEditable: Boolean
            get() = networkActiveEditable == true

        fun isPoESupport(): Boolean = poeSupport == true
    }
}
