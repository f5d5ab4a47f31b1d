/*
 * Declares the command builders that one BLE protocol version must supply.
 * BluetoothCommendSetFactory returns the implementation for a protocol. Callers then request
 * parameterless commands or build install and change commands from network settings and user
 * details.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command

import com.fasterxml.jackson.core.JsonProcessingException
import com.milevo.toastcamcore.hardware.wifi.WiFiAP

interface BluetoothCommendSet {

    fun getWelcome() : BluetoothCommand

    fun getReset(): BluetoothCommand

    fun getConInfo(): BluetoothCommand

    fun getPlaySound(): BluetoothCommand

    fun getSsidList(): BluetoothCommand

    fun getConStatus(): BluetoothCommand

    /**
     * Callers must handle JsonProcessingException. The three EAP arguments default to null for
     * networks without EAP.
     */
    @Throws(JsonProcessingException::class)
    fun createWiFiInstall(
        ap: WiFiAP,
        password: String,
        userId: String,
        localeCode: String,
        language: String,
        installKey: String,
        eapCertification: Int? = null,
        eapId: String? = null,
        eapPassword: String? = null
    ): BluetoothCommand

    @Throws(JsonProcessingException::class)
    fun createWiFiChange(
        ap: WiFiAP,
        password: String,
        userId: String,
        localeCode: String,
        language: String,
        installKey: String,
        eapCertification: Int? = null,
        eapId: String? = null,
        eapPassword: String? = null
    ): BluetoothCommand


    /**
     * Static addressing is optional: ip, subnetmask and gateway default to null.
     */
    @Throws(JsonProcessingException::class)
    fun createLanInstall(
        userId: String,
        localeCode: String,
        language: String,
        installKey: String,
        ip: String? = null,
        subnetmask: String? = null,
        gateway: String? = null
    ): BluetoothCommand

    /**
     * The APN values are nullable but have no defaults, so callers must pass each one, null
     * included.
     */
    @Throws(JsonProcessingException::class)
    fun createLTEInstall(
        userId: String,
        localeCode: String,
        language: String,
        installKey: String,
        apnProvider: String?,
        apn: String?,
        apnUserName: String?,
        apnPassword: String?,
        apnAuth: Int?,
        apnIpType: Int?
    ): BluetoothCommand
}
