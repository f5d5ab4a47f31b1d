/*
 * Stores and reads AccessLog rows in the access_log table through Room. The constructor builds one
 * insertion adapter and one deletion adapter bound to the given database. add and delete run these
 * adapters inside a transaction, and getAll reads every row, oldest first by time. Bind indexes
 * follow the column order of the insert statement and the cursor is read by column name, so a
 * schema change must update the query strings, the bind indexes and the mapping together.
 */
package com.milevo.toastcamcore.access.store;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AccessLogDaoImpl implements AccessLogDAO {
   /**
    * The one database that both adapters and the query run against.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<AccessLog> __insertionAdapterOfAccessLog;
   private final EntityDeletionOrUpdateAdapter<AccessLog> __deletionAdapterOfAccessLog;

   public AccessLogDaoImpl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAccessLog = new EntityInsertionAdapter<AccessLog>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // With OR ABORT, a row that conflicts, such as a duplicate id, throws; the transaction
            // in add is then never marked successful, so none of that call's items are kept.
            return "INSERT OR ABORT INTO `access_log` (`isEnter`,`time`,`shopId`,`type`,`beaconUUID`,`isSubTrigger`,`id`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(
            @NonNull final SupportSQLiteStatement statement, @NonNull final AccessLog entity
         ) {
            // SQLite has no boolean type, so flags are stored as 1 or 0, and getAll reads any
            // nonzero value as true.
            statement.bindLong(1, entity.isEnter() ? 1L : 0L);
            statement.bindLong(2, entity.getTime());
            // Null strings are bound as SQL NULL, not as an empty string, so getAll can restore
            // null.
            if (entity.getShopId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getShopId());
            }

            if (entity.getType() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getType());
            }

            if (entity.getBeaconUUID() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getBeaconUUID());
            }

            statement.bindLong(6, entity.isSubTrigger() ? 1L : 0L);
            // Index 7 is the id column, which is listed last in the insert statement.
            if (entity.getId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getId().intValue());
            }

         }
      };
      this.__deletionAdapterOfAccessLog = new EntityDeletionOrUpdateAdapter<AccessLog>(__db) {
         @Override
         @NonNull
         protected String createQuery() {
            // Rows are matched by id alone, so the other fields of the passed items play no part.
            return "DELETE FROM `access_log` WHERE `id` = ?";
         }

         @Override
         protected void bind(
            @NonNull final SupportSQLiteStatement statement, @NonNull final AccessLog entity
         ) {
            // A null id binds NULL, and `id` = NULL matches no row, so such an item deletes
            // nothing.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId().intValue());
            }

         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      // The entity uses no type converters, so the list is empty.
      return Collections.emptyList();
   }

   @Override
   public void add(final AccessLog... items) {
      // This is a blocking call; Room rejects it when it is made from inside a suspending
      // transaction.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // All items go in within one transaction, so either every item is stored or none is.
         this.__insertionAdapterOfAccessLog.insert(items);
         this.__db.setTransactionSuccessful();
      } finally {
         // Runs even when insert throws; a transaction that was never marked successful is rolled
         // back here.
         this.__db.endTransaction();
      }

   }

   @Override
   public void delete(final AccessLog... items) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Runs the delete once for each item; an item with no matching row is skipped without
         // error, and the returned count is not used.
         this.__deletionAdapterOfAccessLog.handleMultiple(items);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public List<AccessLog> getAll() {
      // The query has no arguments, so it needs zero bind slots. An empty table gives an empty
      // list.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM access_log ORDER BY time ASC", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      List<AccessLog> result;
      try {
         // Indexes are looked up once by name, so column order in SELECT * does not matter; a
         // missing column throws.
         int indexOfIsEnter = CursorUtil.getColumnIndexOrThrow(cursor, "isEnter");
         int indexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
         int indexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shopId");
         int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int indexOfBeaconUUID = CursorUtil.getColumnIndexOrThrow(cursor, "beaconUUID");
         int indexOfIsSubTrigger = CursorUtil.getColumnIndexOrThrow(cursor, "isSubTrigger");
         int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         // Sizing the list by row count avoids growing it while it is filled.
         result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            boolean isEnter = cursor.getInt(indexOfIsEnter) != 0;
            long time = cursor.getLong(indexOfTime);
            String shopId = cursor.isNull(indexOfShopId) ? null : cursor.getString(indexOfShopId);
            String type = cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType);
            String beaconUUID = cursor.isNull(indexOfBeaconUUID) ? null : cursor.getString(indexOfBeaconUUID);
            boolean isSubTrigger = cursor.getInt(indexOfIsSubTrigger) != 0;

            // The constructor does not take the id, so it is set afterwards.
            AccessLog item = new AccessLog(isEnter, time, shopId, type, beaconUUID, isSubTrigger);
            // A NULL id stays null instead of being read as 0.
            item.setId(cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId)));
            result.add(item);
         }
      } finally {
         // The cursor is closed and the pooled query is released even when reading throws.
         cursor.close();
         query.release();
      }

      return result;
   }
}
