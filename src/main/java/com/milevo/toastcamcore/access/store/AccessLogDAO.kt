/*
 * Room queries that LocalDB provides for access_log rows.
 */
package com.milevo.toastcamcore.access.store

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Keep
@Dao
interface AccessLogDAO {

    @Insert
    fun add(vararg items: AccessLog)

    /**
     * Room matches rows by primary key, so each item needs its generated id.
     */
    @Delete
    fun delete(vararg items: AccessLog)

    /**
     * Oldest first; rows with equal times have no set order.
     */
    @Query("SELECT * FROM access_log ORDER BY time ASC")
    fun getAll(): List<AccessLog>
}
