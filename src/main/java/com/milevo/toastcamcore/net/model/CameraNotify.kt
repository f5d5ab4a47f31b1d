/*
 * Holds a camera's notification settings, with a normal and a prime schedule that share one nested
 * shape.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class CameraNotify (
    val notifyOn : String?,
    val notifyEventType : List<String>?,
    val notifyInterval : String?,
    val notifySchedule : NotifySchedule?,
    val primeNotifySchedule : NotifySchedule?,
    val pushMessageSave : String?
) {
    /**
     * Schedule times and flags stay raw nullable strings. Nothing here parses them.
     */
    @Keep
    data class NotifySchedule (
        val scheduleOn : String?,
        val startAt : String?,
        val stopAt : String?,
        val repeatOn : String?,
        val alarmOn : String?,
        val alarmAlways : String?
    )
}
