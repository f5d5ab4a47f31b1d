/*
 * Builds Bluetooth command payloads from either raw bytes or a string map serialized to UTF-8 JSON
 * on first read of data, plus escaping and hex helpers.
 */
package com.milevo.toastcamcore.hardware.bluetooth.command

import com.milevo.toastcamcore.hardware.bluetooth.BleProtocol
import com.milevo.toastcamcore.util.JacksonHelper
import com.milevo.toastcamcore.util.Logger2
import java.net.URLEncoder

fun String.encode(): String {
    // URLEncoder writes a space as '+', so "a b" becomes "a+b" and then "a%20b"; a literal '+' was
    // already encoded as "%2B" and is left alone.
    return URLEncoder.encode(this).replace("+", "%20") // convert to space code
}

fun String.encodeColon(): String {
    return this.trim().replace(":", "%:")
}

@OptIn(ExperimentalUnsignedTypes::class)
fun ByteArray.toHexString() : String =
    asUByteArray().joinToString("") { it.toString(16).padStart(2, '0') }


internal val CHAR_SET_UTF8 = charset("UTF-8")

open class BluetoothCommand(
    private val body: ByteArray?,
    val bleProtocol : BleProtocol = BleProtocol.V1,
    val isResponse : Boolean = false,
) {
    // Lazy, so a non-null body always wins, and map entries added after the first read of data are
    // missing from the payload.
    val data: ByteArray by lazy {
        body ?: JacksonHelper.mapper.writeValueAsString(map).toByteArray(CHAR_SET_UTF8)
    }

    constructor(key: String, body: String) : this(null) {
        map[key] = body
    }

    protected val map = mutableMapOf<String, String>()

    fun trace() {
        if(body != null) {
            Logger2.log("${body.toHexString()} :: ${String(body)}")
        } else {
            for(key in map.keys) {
                Logger2.log("$key : ${map[key]}")
            }
        }
    }
}
