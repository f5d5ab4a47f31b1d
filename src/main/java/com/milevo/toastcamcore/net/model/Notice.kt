/*
 * Plain record of one notice: seq, popUp, title, content, userId, boardType, filePath, hit and
 * regDate, all required.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class Notice(
    val seq: Int,
    val popUp: Int,
    val title: String,
    val content: String,
    val userId: String,
    val boardType: String,
    val filePath: String,
    val hit: Long,
    val regDate: Long
)
