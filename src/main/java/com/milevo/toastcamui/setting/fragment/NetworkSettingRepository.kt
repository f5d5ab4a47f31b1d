/*
 * Fetches a device's network configuration, turns it into an ordered list of settings rows for one
 * network type, and sends requests that change the active network, set a static address or switch
 * back to DHCP. Every request goes through API.networkSettingService with enqueue, so each public
 * request method returns at once and its result reaches the caller's lambda later through one of
 * the nested Callback classes. Row building needs a NetworkConfig.Item that fetchNetworkConfig has
 * already delivered. buildSettingItems then sends it to one builder per Network type, and each
 * builder appends rows in display order.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.res.Resources
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamcore.net.networkSettingService
import com.milevo.toastcamui.R
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.setting.model.NetworkSettingButtonItem
import com.milevo.toastcamui.setting.model.NetworkSettingDivideItem
import com.milevo.toastcamui.setting.model.NetworkSettingDivideItem2
import com.milevo.toastcamui.setting.model.NetworkSettingItem
import com.milevo.toastcamui.setting.model.NetworkSettingItemHeader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so every call works only from its arguments and results are never cached
 * between calls.
 */
object NetworkSettingRepository {
    fun fetchNetworkConfig(
        deviceType: DeviceType,
        deviceId: String,
        callback: (NetworkConfig.Item?) -> Unit
    ) {
        // The callback gets the parsed item, or null when there is no usable result, so callers
        // must handle null before building rows.
        API.networkSettingService.getNetworkConfig(deviceType, deviceId)
            .enqueue(NetworkConfigCallback(callback))
    }

    /**
     * The when is an expression with no else branch, so it must cover every Network value, and a
     * new value needs its own builder here. The inferred result is the builders' List<Any>.
     */
    fun buildSettingItems(
        resources: Resources,
        item: NetworkConfig.Item, type: Network
    ) =
            when (type) {
                Network.NONE -> buildNoneItems(resources, item)
                Network.WIRE -> buildWireItems(resources, item)
                Network.LTE -> buildLteItems(resources, item)
                Network.WIFI -> buildWifiItems(resources, item)
            }

    private fun buildNoneItems(
        resources: Resources,
        config: NetworkConfig.Item
    ): List<Any> {
        // The list mixes several item classes in display order, so whatever renders it has to tell
        // rows apart by their runtime class.
        val items = mutableListOf<Any>()

        items += NetworkSettingButtonItem(
            R.string.network_setting_type_title,
            resources.getString(
                when {
                    // The branch order sets the priority when several flags are true. For example,
                    // if isLTEActive and isWiFiActive are both true, the label shows LTE.
                    config.isLTEActive -> R.string.network_setting_type_lte
                    config.isWiFiActive -> R.string.network_setting_type_wifi
                    config.isWireActive -> R.string.network_setting_type_wire
                    else -> R.string.network_setting_type_none
                }
            ),
            R.drawable.arrow
        )
        // The 8dp gap is converted with the given resources, so its pixel height follows the
        // screen density.
        items += NetworkSettingDivideItem2(8f.dpToPx(resources))

        // For example, with LTE supported and wired not supported the list has five rows: type
        // button, spacer, LTE button, divider, Wi-Fi button. Wired support adds two more rows.
        if (config.isLTESupport) {
            items += NetworkSettingButtonItem(R.string.network_setting_lte, null, R.drawable.arrow)
            items += NetworkSettingDivideItem()
        }

        items += NetworkSettingButtonItem(R.string.network_setting_wifi, null, R.drawable.arrow)

        if (config.isWireSupport) {
            // The divider goes before the wired button, so when wired is unsupported the list ends
            // on the Wi-Fi button with no trailing divider.
            items += NetworkSettingDivideItem()
            items += NetworkSettingButtonItem(R.string.network_setting_wire, null, R.drawable.arrow)
        }

        return items
    }

    private fun buildLteItems(
        resources: Resources,
        config: NetworkConfig.Item
    ): List<Any> {
        val items = mutableListOf<Any>()

        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_type_lte),
            when {
                // "active" is shown only when LTE is active and controlStatusOn is set. Otherwise
                // an available LTE link shows the network_setting_type_none text, and anything
                // else shows not_connected.
                config.isLTEActive && config.controlStatusOn ->
                    SpeedTextKt.highlight(resources.getString(R.string.active))
                config.isLTEAvailable -> resources.getString(R.string.network_setting_type_none)
                else -> resources.getString(R.string.not_connected)
            }
        )

        // The signal icon reflects the strength only while LTE is the active network
        config.networkVendor?.takeIf { it.isNotBlank() }?.let { networkVendor ->
            items += NetworkSettingDivideItem()
            // The icon falls back to devices_icon_1_3 when the strength is null or LTE is not
            // active. A null or blank vendor skips both the divider and this row.
            items += NetworkSettingItem(
                networkVendor, null,
                config.networkSignalStrength
                    ?.takeIf { config.isLTEActive }
                    ?.let(SpeedTextKt::speedLabelRes) ?: R.drawable.devices_icon_1_3
            )
        }

        // The static IP section appears only when it is editable and LTE is active. In every other
        // case the list ends after the status and vendor rows.
        if (!config.isStaticIpEditable || !config.isLTEActive) {
            return items
        }

        items += NetworkSettingItemHeader(resources.getString(R.string.network_setting_static_ip))
        // The address, netmask and gateway values are passed through as they are and may be null
        // if the config lacks them.
        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_static_ip_addr),
            when {
                config.isLTEActive -> config.localIp
                else -> null
            }
        )
        items += NetworkSettingDivideItem()
        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_static_ip_netmas),
            when {
                config.isLTEActive -> config.subnetmask
                else -> null
            }
        )
        items += NetworkSettingDivideItem()
        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_static_ip_gateway),
            when {
                config.isLTEActive -> config.gateway
                else -> null
            }
        )

        return items
    }

    private fun buildWifiItems(
        resources: Resources,
        config: NetworkConfig.Item
    ): List<Any> {
        val items = mutableListOf<Any>()

        // The type title header is added only for devices whose onlyWifi flag is set, so other
        // devices start directly with the Wi-Fi status row.
        if (config.onlyWifi) {
            items += NetworkSettingItemHeader(resources.getString(R.string.network_setting_type_title))
        }

        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_type_wifi),
            when {
                config.isWiFiActive && config.controlStatusOn ->
                    SpeedTextKt.highlight(resources.getString(R.string.active))
                config.isWiFiAvailable -> resources.getString(R.string.network_setting_type_none)
                else -> resources.getString(R.string.not_connected)
            }
        )

        // The signal icon reflects the strength only while Wi-Fi is the active network
        config.ssid?.takeIf {
            // A blank SSID, or one seen while Wi-Fi is neither active nor available, adds no
            // divider and no row.
            it.isNotBlank() && (config.isWiFiActive || config.isWiFiAvailable)
        }?.let { ssid ->
            items += NetworkSettingDivideItem()
            // Wi-Fi maps the strength through speedDescRes, while the LTE builder uses
            // speedLabelRes. The fallback icon here is wireless_icon_b.
            items += NetworkSettingItem(
                ssid, null,
                config.networkSignalStrength
                    ?.takeIf { config.isWiFiActive }
                    ?.let(SpeedTextKt::speedDescRes) ?: R.drawable.wireless_icon_b
            )
        }

        // Unlike the LTE builder, this one does not return early, because the duplicate-setting
        // rows below must still follow.
        if (config.isStaticIpEditable && config.isWiFiActive) {
            items += NetworkSettingItemHeader(resources.getString(R.string.network_setting_static_ip))
            items += NetworkSettingItem(
                resources.getString(R.string.network_setting_static_ip_addr),
                when {
                    config.isWiFiActive -> config.localIp
                    else -> null
                }
            )
            items += NetworkSettingDivideItem()
            items += NetworkSettingItem(
                resources.getString(R.string.network_setting_static_ip_netmas),
                when {
                    config.isWiFiActive -> config.subnetmask
                    else -> null
                }
            )
            items += NetworkSettingDivideItem()
            items += NetworkSettingItem(
                resources.getString(R.string.network_setting_static_ip_gateway),
                when {
                    config.isWiFiActive -> config.gateway
                    else -> null
                }
            )
        }

        // This section is appended whatever the static IP and SSID conditions were, so every Wi-Fi
        // list ends with these two buttons.
        items += NetworkSettingItemHeader(resources.getString(R.string.network_setting_duplicate_setting))
        items += NetworkSettingButtonItem(
            R.string.network_setting_copy_setting_from_smartphone, null,
            R.drawable.arrow
        )
        items += NetworkSettingDivideItem()
        items += NetworkSettingButtonItem(
            R.string.network_setting_copy_setting_to_smartphone, null,
            R.drawable.arrow
        )

        return items
    }

    private fun buildWireItems(
        resources: Resources,
        config: NetworkConfig.Item
    ): List<Any> {
        val items = mutableListOf<Any>()

        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_type_wire),
            when {
                // This follows the same rule as the LTE and Wi-Fi status rows, here using the
                // wired flags.
                config.isWireActive && config.controlStatusOn ->
                    SpeedTextKt.highlight(resources.getString(R.string.active))
                config.isWireAvailable -> resources.getString(R.string.network_setting_type_none)
                else -> resources.getString(R.string.not_connected)
            }
        )

        // The wired static section depends only on isStaticIpEditable. When wired is not active,
        // its address, netmask and gateway rows are still added, but with null values.
        if (!config.isStaticIpEditable) {
            return items
        }

        items += NetworkSettingItemHeader(resources.getString(R.string.network_setting_static_ip))
        // The value text shows the DHCP string when isDHCP is true and
        // network_setting_static_ip_default_value otherwise.
        items += NetworkSettingButtonItem(
            R.string.network_setting_static_ip_assigned_method,
            resources.getString(
                if (config.isDHCP) R.string.network_setting_static_ip_dhcp
                else R.string.network_setting_static_ip_default_value
            ),
            R.drawable.arrow
        )
        items += NetworkSettingDivideItem()
        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_static_ip_addr),
            when {
                config.isWireActive -> config.localIp
                else -> null
            }
        )
        items += NetworkSettingDivideItem()
        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_static_ip_netmas),
            when {
                config.isWireActive -> config.subnetmask
                else -> null
            }
        )
        items += NetworkSettingDivideItem()
        items += NetworkSettingItem(
            resources.getString(R.string.network_setting_static_ip_gateway),
            when {
                config.isWireActive -> config.gateway
                else -> null
            }
        )

        return items
    }

    fun setNetworkType(
        deviceType: DeviceType,
        deviceId: String,
        type: Network,
        callback: (Empty?) -> Unit
    ) {
        // The callback gets the response body, or null when there is no body or the call fails.
        API.networkSettingService.setNetworkActive(deviceType, deviceId, type)
            .enqueue(NetworkTypeCallback(callback))
    }

    fun setStaticIp(
        deviceType: DeviceType,
        deviceId: String,
        ip: String,
        subnetmask: String,
        gateway: String,
        callback: (Empty?) -> Unit
    ) {
        // The address strings are forwarded exactly as given, with no format check on this side.
        API.networkSettingService.setStaticIp(
            deviceType,
            deviceId,
            ip,
            subnetmask,
            gateway
        )
            .enqueue(StaticIpCallback(callback))
    }

    fun restoreNetworkDefaults(
        deviceType: DeviceType,
        deviceId: String,
        callback: (Empty?) -> Unit
    ) {
        // Restoring defaults is done by requesting DHCP for the device.
        API.networkSettingService.setDHCP(deviceType, deviceId)
            .enqueue(RestoreDefaultsCallback(callback))
    }

    // Each callback reports null to the caller when the request fails
    internal class NetworkConfigCallback(
        private val callback: (NetworkConfig.Item?) -> Unit
    ) : Callback<NetworkConfig> {
        override fun onFailure(call: Call<NetworkConfig>, t: Throwable) =
            callback(null)

        /**
         * The caller gets null in three cases: the body is missing, which Retrofit does for
         * non-2xx responses, the body holds no networkConfig, or the call fails. The caller cannot
         * tell these cases apart.
         */
        override fun onResponse(call: Call<NetworkConfig>, response: Response<NetworkConfig>) =
            callback(response.body()?.networkConfig)
    }

    internal class NetworkTypeCallback(
        private val callback: (Empty?) -> Unit
    ) : Callback<Empty> {
        override fun onFailure(call: Call<Empty>, t: Throwable) =
            callback(null)

        /**
         * Retrofit returns a null body for non-2xx responses, so an HTTP error reaches the caller
         * as null, just like a transport failure.
         */
        override fun onResponse(call: Call<Empty>, response: Response<Empty>) =
            callback(response.body())
    }

    internal class StaticIpCallback(
        private val callback: (Empty?) -> Unit
    ) : Callback<Empty> {
        override fun onFailure(call: Call<Empty>, t: Throwable) =
            callback(null)

        /**
         * A rejected static address comes back as null here as well.
         */
        override fun onResponse(call: Call<Empty>, response: Response<Empty>) =
            callback(response.body())
    }

    internal class RestoreDefaultsCallback(
        private val callback: (Empty?) -> Unit
    ) : Callback<Empty> {
        override fun onFailure(call: Call<Empty>, t: Throwable) =
            callback(null)

        /**
         * A failed DHCP request and a response without a body both reach the caller as null.
         */
        override fun onResponse(call: Call<Empty>, response: Response<Empty>) =
            callback(response.body())
    }
}
