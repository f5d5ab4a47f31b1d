/*
 * Frames V2 command packets: a JSON map or raw bytes go inside a header and are followed by a
 * checksum byte.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command.v2

import com.milevo.toastcamcore.hardware.bluetooth.command.CHAR_SET_UTF8
import com.milevo.toastcamcore.util.JacksonHelper
import com.milevo.toastcamcore.util.Logger2

/**
 * Logs the map, then serializes it with Jackson to UTF-8 JSON and frames it as the body.
 */
fun createBleCmd(cmd: Byte, map: Map<String, Any>): ByteArray {
    Logger2.log(map.toString())
    return JacksonHelper.mapper.writeValueAsString(map).run {
        toByteArray(CHAR_SET_UTF8)
    }.let {
        createBleCmd(cmd, it)
    }
}

/**
 * Layout: 0xFF 0x55, two-byte little-endian length, command byte, body, checksum. The length
 * counts body plus command and checksum, so 3 data bytes give a 9-byte array and length bytes 0x05
 * 0x00.
 */
private fun createPacket(cmd: Byte, dataSize: Int): ByteArray {
    return ByteArray(4 + 2 + dataSize).apply {
        val len = dataSize + 2
        this[0] = 0xff.toByte()
        this[1] = 0x55.toByte()
        this[2] = (len and 0xff).toByte()
        this[3] = ((len shr 8) and 0xff).toByte()
        this[4] = cmd
    }
}

/**
 * Adds bytes from the command byte up to the one before last, wrapping to a byte, so 0xF0 + 0x20
 * gives 0x10.
 */
private fun ByteArray.toChcksum(): Byte {
    var chksum: Byte = 0
    for (i in 4 until size - 1) {
        chksum = (chksum + this[i]).toByte()
    }
    return chksum
}

/**
 * A null body gives a 6-byte packet; the checksum is written last so that it covers the copied
 * body.
 */
fun createBleCmd(cmd: Byte, data: ByteArray? = null): ByteArray {
    return createPacket(cmd, data?.size ?: 0).apply {
        data?.let {
            System.arraycopy(it, 0, this, 4 + 1, it.size)
        }
        this[size - 1] = this.toChcksum()
    }
}
