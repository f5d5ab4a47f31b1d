/*
 * Names notification event kinds, and toString returns each one's lowercase value.
 */
package com.milevo.toastcamcore.net

import androidx.annotation.Keep

@Keep
enum class NotifyEventType(val value: String) {
    MOTION("motion"), AUDIO("audio"), ERROR("error");

    override fun toString(): String = value
}
