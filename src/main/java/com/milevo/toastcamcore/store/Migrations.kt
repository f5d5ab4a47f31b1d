/*
 * Defines the schema steps that Room runs when opening an older database. Each step adds one
 * column to access_log, and LocalDB registers them in version order.
 */
package com.milevo.toastcamcore.store

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a non-null DEFAULT when adding a NOT NULL column, so existing rows get
            // 0.
            database.execSQL("ALTER TABLE access_log ADD COLUMN isSubTrigger INTEGER DEFAULT 0 NOT NULL")
        }
    }

    @JvmName("getMigration1To2")
    fun getMigration1To2() = MIGRATION_1_2

    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows get the declared default, which keeps the NOT NULL constraint
            // satisfied for old data.
            database.execSQL("ALTER TABLE access_log ADD COLUMN beaconUUID TEXT DEFAULT '' NOT NULL")
        }
    }

    @JvmName("getMigration2To3")
    fun getMigration2To3() = MIGRATION_2_3
}
