/*
 * Room database holding only the AccessLog table, at schema version 3. The companion lazily builds
 * one shared instance. It registers the 1→2 and 2→3 migrations so that existing on-device
 * databases are upgraded in place rather than rebuilt.
 */
package com.milevo.toastcamcore.store

import android.content.Context
import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.milevo.toastcamcore.access.store.AccessLog
import com.milevo.toastcamcore.access.store.AccessLogDAO

@Database(entities = [AccessLog::class], exportSchema = false, version = 3)
@Keep
abstract class LocalDB : RoomDatabase() {

    internal abstract fun getAccessLogDAO() : AccessLogDAO

    companion object {

        private const val DB_NAME = "toastcore_local_db"

        @Volatile
        private lateinit var localDB: LocalDB

        fun getInstance(context: Context): LocalDB {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both passed the outer check from each
            // building a database. Only the context from the first successful call is used.
            if (!this::localDB.isInitialized) {
                synchronized(LocalDB::class.java) {
                    if (!this::localDB.isInitialized) {
                        localDB = Room.databaseBuilder(context, LocalDB::class.java, DB_NAME)
                            .addMigrations(Migrations.getMigration1To2())
                            .addMigrations(Migrations.getMigration2To3())
                            .build()
                    }
                }
            }
            return localDB
        }
    }
}
