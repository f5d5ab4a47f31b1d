/*
 * Command bytes for the V2 protocol; most responses are the request value plus one, but CONINFO
 * 0x0D answers with 0x0F.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command.v2

object BluetoothV2Commands {

    const val WELCOME = 0x01.toByte()
    const val WELCOME_RES = 0x02.toByte()
    const val PLAYSOUND = 0x03.toByte()
    const val PLAYSOUND_RES = 0x04.toByte()
    const val CONSTATUS = 0x05.toByte()
    const val CONSTATUS_RES = 0x06.toByte()
    const val CONINFO = 0x0D.toByte()
    const val CONINFO_RES = 0x0F.toByte()
    const val SSILIST = 0x07.toByte()
    const val SSIDLIST_RES = 0x08.toByte()
    const val INSTALL = 0x09.toByte()
    const val INSTALL_RES = 0x0A.toByte()
    const val NETWORK_CHANGE = 0x0B.toByte()
    const val NETWORK_CHANGE_RES = 0x0C.toByte()
    /**
     * Values above 0x7F become negative Bytes, e.g. 0x99 is -103, which is how they compare with
     * received bytes.
     */
    const val RESET = (0x99).toByte()
    const val RESET_RES = (0x9A).toByte()
    const val ECHO = (0xF0).toByte()
    const val ECHO_RES = (0xF1).toByte()

    /**
     * Auth codes; the receiver maps AUTH and AUTH_RES_ACK to models.
     */
    const val AUTH = 0x21.toByte()
    const val AUTH_RES = 0x22.toByte()
    const val AUTH_RES_ACK = 0x23.toByte()

}
