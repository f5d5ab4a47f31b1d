/*
 * Wraps a reply's text code as a Boolean: result is true only for "ok", case ignored, and is
 * computed once.
 */
package com.milevo.toastcamcore.hardware.bluetooth.model

import androidx.annotation.Keep

@Keep
abstract class BluetoothResponse {
    protected abstract val resultLazy: String

    val result: Boolean by lazy {
        resultLazy.equals("ok", true)
    }
}
