/*
 * Room row for the access_log table, holding one recorded enter or exit event.
 */
package com.milevo.toastcamcore.access.store

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "access_log")
data class AccessLog(

    val isEnter: Boolean,
    val time: Long,
    val shopId: String,
    val type: String,
    val beaconUUID: String,
    val isSubTrigger: Boolean = false
) {

    /**
     * Null until Room inserts the row and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
