package com.milevo.toastcamcore.store

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.milevo.toastcamcore.access.store.AccessLogDAO
import com.milevo.toastcamcore.access.store.AccessLogDaoImpl

/**
 * The implementation of [LocalDB] that Room.databaseBuilder looks up by name (what room-compiler
 * generates): the access_log table of version 3 and its DAO, [AccessLogDaoImpl].
 */
class LocalDB_Impl : LocalDB() {

    private val accessLogDAO: AccessLogDAO by lazy { AccessLogDaoImpl(this) }

    override fun getAccessLogDAO(): AccessLogDAO = accessLogDAO

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `access_log` (`isEnter` INTEGER NOT NULL, `time` INTEGER NOT NULL, `shopId` TEXT NOT NULL, `type` TEXT NOT NULL, `beaconUUID` TEXT NOT NULL, `isSubTrigger` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `access_log`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "access_log")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `access_log`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private companion object {
        /** Room keeps it in room_master_table and compares it on each open. */
        const val IDENTITY_HASH = "toastcore_local_db_access_log_3"
    }
}
