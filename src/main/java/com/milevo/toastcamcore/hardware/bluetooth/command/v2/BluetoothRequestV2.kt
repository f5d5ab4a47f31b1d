/*
 * Builds the V2 request packets sent to the camera over Bluetooth, as a stateless
 * BluetoothCommendSet. Simple queries send an empty body. Install and network-change requests
 * assemble nested LinkedHashMaps, which createBleCmd serializes to UTF-8 JSON and frames with
 * header, length and checksum. Insertion order of the maps is kept, so JSON keys come out in the
 * order they are put. The "n" key selects the network kind: 1 for LAN, 2 for Wi-Fi, 4 for LTE.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command.v2

import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommand
import com.milevo.toastcamcore.hardware.bluetooth.command.BluetoothCommendSet
import com.milevo.toastcamcore.hardware.bluetooth.command.encode
import com.milevo.toastcamcore.hardware.bluetooth.command.encodeColon
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.CONINFO
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.CONSTATUS
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.ECHO
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.INSTALL
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.NETWORK_CHANGE
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.PLAYSOUND
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.RESET
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.SSILIST
import com.milevo.toastcamcore.hardware.bluetooth.command.v2.BluetoothV2Commands.WELCOME
import com.milevo.toastcamcore.hardware.wifi.WiFiAP

object BluetoothRequestV2 : BluetoothCommendSet {

    /**
     * Every call builds a fresh packet with no body.
     */
    override fun getWelcome() = BluetoothCommand(createBleCmd(WELCOME), BleProtocol.V2)
    override fun getPlaySound() = BluetoothCommand(createBleCmd(PLAYSOUND), BleProtocol.V2)
    override fun getConStatus() = BluetoothCommand(createBleCmd(CONSTATUS), BleProtocol.V2)
    override fun getConInfo() = BluetoothCommand(createBleCmd(CONINFO), BleProtocol.V2)
    override fun getSsidList() = BluetoothCommand(createBleCmd(SSILIST), BleProtocol.V2)
    override fun getReset() = BluetoothCommand(createBleCmd(RESET), BleProtocol.V2)

    /**
     * Built once, on first access to the object; the payload mixes one-byte ASCII with multi-byte
     * Hangul characters, so the echoed body also exercises multi-byte UTF-8.
     */
    object Echo : BluetoothCommand(createBleCmd(ECHO, "abcedfghijklmnopqrstuvwxyz가나다라마바사아자차카타파하1234567890".toByteArray()), BleProtocol.V2)

    /**
     * "pt" and "p1" are always 0 and "sc" and "cc" always empty; the id and password are trimmed
     * before encode().
     */
    private fun createEapInfo(eapCertification: Int, eapId: String, eapPassword: String): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put("pt", 0)
            put("p1", 0)
            put("p2", eapCertification)
            put("ui", eapId.trim().encode())
            put("up", eapPassword.trim().encode())
            put("sc", "")
            put("cc", "")
        }
    }

    /**
     * Static settings ("t" 2 plus ip, sn, gw) are sent only when all three values are non-null; if
     * any is null only {"t":1} is sent, e.g. ip and mask given but gateway null.
     */
    private fun createNetworkAdapter(ip: String?, subnetmask: String?, gateway: String?): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            if (ip != null && subnetmask != null && gateway != null) {
                put("t", 2)
                put("ip", ip)
                put("sn", subnetmask)
                put("gw", gateway)
            } else {
                put("t", 1)
            }
        }
    }

    /**
     * "k" is present only when an install key is passed.
     */
    private fun createUserInfo(localeCode: String, language: String, installKey: String? = null): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("c", localeCode)
            put("l", language)
            installKey?.let {
                put("k", installKey)
            }
        }
    }

    /**
     * SSID and password are trimmed and encoded; the adapter part is always {"t":1} because nulls
     * are passed.
     */
    private fun createWifiInfo(ap: WiFiAP, password: String, eapCertification: Int? = null, eapId: String? = null, eapPassword: String? = null): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put("s", ap.name.trim().encode())
            put("a", ap.type.value)
            put("p", password.trim().encode())
            if (eapCertification != null && eapId != null && eapPassword != null) {
                // Overwrites "a" from the AP type with the EAP type only when all three EAP
                // arguments are non-null; LinkedHashMap keeps "a" in its first position.
                put("a", WiFiAP.Type.EAP.value)
                put("eap", createEapInfo(eapCertification, eapId, eapPassword))
            }
            put("adt", createNetworkAdapter(null, null, null))
        }
    }

    /**
     * The "l" block is added only when apn is non-null; missing provider, user or password become
     * "", and missing auth or IP type become "" instead of a number.
     */
    override fun createLTEInstall(userId: String, localeCode: String, language: String, installKey: String, apnProvider: String?, apn: String?, apnUserName: String?, apnPassword: String?, apnAuth: Int?, apnIpType: Int?): BluetoothCommand {
        val cmd = LinkedHashMap<String, Any>().apply {
            put("u", createUserInfo(localeCode, language, installKey))
            put("n", 4)
            apn?.let {
                put("l", LinkedHashMap<String, Any>().apply {
                    put("c", apnProvider?.encodeColon() ?: "")
                    put("a", it)
                    put("u", apnUserName?.encodeColon() ?: "")
                    put("p", apnPassword?.encodeColon() ?: "")
                    put("pt", apnAuth ?: "")
                    put("t", apnIpType ?: "")
                })
            }
        }
        return createBleCmd(INSTALL, cmd).run {
            BluetoothCommand(this, BleProtocol.V2)
        }
    }

    /**
     * The LAN block holds only the adapter settings, static or not depending on
     * createNetworkAdapter.
     */
    override fun createLanInstall(userId: String, localeCode: String, language: String, installKey: String, ip: String?, subnetmask: String?, gateway: String?): BluetoothCommand {
        val cmd = LinkedHashMap<String, Any>().apply {
            put("u", createUserInfo(localeCode, language, installKey))
            put("n", 1)
            put("e", LinkedHashMap<String, Any>().apply {
                put("adt", createNetworkAdapter(ip, subnetmask, gateway))
            })
        }
        return createBleCmd(INSTALL, cmd).run {
            BluetoothCommand(this, BleProtocol.V2)
        }
    }

    /**
     * Same Wi-Fi body as createWiFiInstall, but sent with NETWORK_CHANGE, and its user info has no
     * "k".
     */
    override fun createWiFiChange(ap: WiFiAP, password: String, userId: String, localeCode: String, language: String, installKey: String, eapCertification: Int?, eapId: String?, eapPassword: String?): BluetoothCommand {
        val cmd = LinkedHashMap<String, Any>().apply {
            put("u", createUserInfo(localeCode, language))
            put("n", 2)
            put("w", createWifiInfo(ap, password, eapCertification, eapId, eapPassword))
        }
        return createBleCmd(NETWORK_CHANGE, cmd).run {
            BluetoothCommand(this, BleProtocol.V2)
        }
    }

    /**
     * Sent with INSTALL, and its user info includes the install key.
     */
    override fun createWiFiInstall(ap: WiFiAP, password: String, userId: String, localeCode: String, language: String, installKey: String, eapCertification: Int?, eapId: String?, eapPassword: String?): BluetoothCommand {
        val cmd = LinkedHashMap<String, Any>().apply {
            put("u", createUserInfo(localeCode, language, installKey))
            put("n", 2)
            put("w", createWifiInfo(ap, password, eapCertification, eapId, eapPassword))
        }
        return createBleCmd(INSTALL, cmd).run {
            BluetoothCommand(this, BleProtocol.V2)
        }
    }

}
