/*
 * Builds the version-1 Bluetooth command set used for device setup. Fixed requests (welcome,
 * sound, connection status and info, SSID list, Wi-Fi restore) are created once and returned as
 * shared instances by the getters. Install and change commands are built fresh on each call as
 * key/value maps. Each map holds "cat", "f", "v" and an "x" value that is 1 for LAN, 2 for Wi-Fi
 * and 3 for LTE, plus a colon-separated "argument" string and optional extra entries.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command.v1

import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommendSet
import com.milevo.toastcamcore.hardware.bluetooth.command.CHAR_SET_UTF8
import com.milevo.toastcamcore.hardware.bluetooth.command.encode
import com.milevo.toastcamcore.hardware.bluetooth.command.encodeColon
import com.milevo.toastcamcore.hardware.wifi.WiFiAP

object BluetoothRequestV1 : BluetoothCommendSet {
    // The welcome command sends the same payload as the connection status request.
    private val welcome: BluetoothCommand = BluetoothCommand("CON_STATUS".toByteArray(CHAR_SET_UTF8))

    private val playSound: BluetoothCommand = BluetoothCommand("f", "SOUNDSTART")

    private val conStatus: BluetoothCommand = BluetoothCommand("CON_STATUS".toByteArray(CHAR_SET_UTF8))

    private val conInfo: BluetoothCommand = BluetoothCommand("CON_INFO".toByteArray(CHAR_SET_UTF8))

    /**
     * This map-based command has no raw payload, and its single instance is shared by every
     * getSsidList call.
     */
    private val ssidList: BluetoothCommand = object : BluetoothCommand(null) {
        init {
            map["cat"] = "GET"
            map["f"] = "WL"
        }
    }

    private val reset: BluetoothCommand = BluetoothCommand("WIFI_RESTORE".toByteArray(CHAR_SET_UTF8))

    override fun createWiFiInstall(ap: WiFiAP, password: String, userId: String, localeCode: String, language: String, installKey: String, eapCertification: Int?, eapId: String?, eapPassword: String?): BluetoothCommand {
        // Wi-Fi install and Wi-Fi change differ only in the function code passed to the shared
        // builder, "II" versus "RII".
        return crateWiFiCmd("II", ap, password, userId, localeCode, language, installKey, eapCertification, eapId, eapPassword)
    }

    override fun createWiFiChange(ap: WiFiAP, password: String, userId: String, localeCode: String, language: String, installKey: String, eapCertification: Int?, eapId: String?, eapPassword: String?): BluetoothCommand {
        return crateWiFiCmd("RII", ap, password, userId, localeCode, language, installKey, eapCertification, eapId, eapPassword)
    }

    override fun createLanInstall(userId: String, localeCode: String, language: String, installKey: String, ip: String?, subnetmask: String?, gateway: String?): BluetoothCommand {
        return object : BluetoothCommand(null) {
            init {
                map["cat"] = "SET";
                map["f"] = "II"
                map["v"] = "1"
                map["x"] = "1"
                // The three leading empty fields stand where the Wi-Fi form puts SSID, security
                // type and password; e.g. userId "u", locale "kr", language "ko", key "k" gives
                // ":::u:KR:KO:k".
                map["argument"] = ":::${userId.encodeColon()}:${localeCode.toUpperCase()}:${language.toUpperCase()}:${installKey.encodeColon()}"
                // The "ip" entry is added only when ip, subnet mask and gateway are all non-blank;
                // otherwise no static address is sent at all.
                ip?.let { _ip ->
                    if (_ip.isNotBlank() && subnetmask?.isNotBlank() == true && gateway?.isNotBlank() == true)
                        map["ip"] = "$_ip:$subnetmask:$gateway"
                }
            }
        }
    }

    override fun createLTEInstall(userId: String, localeCode: String, language: String, installKey: String, apnProvider: String?, apn: String?, apnUserName: String?, apnPassword: String?, apnAuth: Int?, apnIpType: Int?): BluetoothCommand {
        return object : BluetoothCommand(null) {
            init {
                map["cat"] = "SET";
                map["f"] = "II"
                map["v"] = "1"
                map["x"] = "3"
                map["argument"] = ":::${userId.encodeColon()}:${localeCode.toUpperCase()}:${language.toUpperCase()}:${installKey.encodeColon()}"
                // The "lte" entry depends only on a non-blank APN, and null optional parts become
                // empty fields so the value always has six fields; e.g. APN "internet" alone gives
                // ":internet::::".
                if(apn?.isNotBlank() == true) {
                    map["lte"] = "${apnProvider?.encodeColon() ?: ""}:$apn:${apnUserName?.encodeColon() ?: ""}:${apnPassword?.encodeColon() ?: ""}:${apnAuth ?: ""}:${apnIpType ?: ""}"
                }
            }
        }
    }

    private fun crateWiFiCmd(cmd: String, ap: WiFiAP, password: String, userId: String, localeCode: String, language: String, installKey: String, eapCertification: Int?, eapId: String?, eapPassword: String?): BluetoothCommand {
        return object : BluetoothCommand(null) {
            init {
                map["cat"] = "SET";
                map["f"] = cmd
                map["v"] = "1"
                map["x"] = "2"
                // SSID and password are trimmed and passed through encode, while user id and
                // install key get only colon escaping, keeping the seven fields split correctly on
                // ':'.
                map["argument"] = "${ap.name.trim().encode()}:${ap.type.value}:${password.trim().encode()}:${userId.trim().encodeColon()}:${localeCode.trim().toUpperCase()}:${language.toUpperCase()}:${installKey.encodeColon()}"

                // EAP settings are only sent when both the identity and the password are given.
                if(!eapId.isNullOrBlank() && !eapPassword.isNullOrBlank()) {
                    // The value has seven fields: two fixed zeros, the certification (empty when
                    // null), identity, password and two trailing empty fields.
                    map["e"] = "0:0:${eapCertification ?: ""}:${eapId.trim().encode()}:${eapPassword.trim().encode()}::"
                }
            }
        }
    }

    /**
     * Each getter returns the same preallocated instance on every call rather than building a new
     * command.
     */
    override fun getWelcome(): BluetoothCommand {
        return welcome
    }

    override fun getPlaySound(): BluetoothCommand {
        return playSound
    }

    override fun getConStatus(): BluetoothCommand {
        return conStatus
    }

    override fun getConInfo(): BluetoothCommand {
        return conInfo
    }

    override fun getSsidList(): BluetoothCommand {
        return ssidList
    }

    override fun getReset(): BluetoothCommand {
        return reset
    }
}
