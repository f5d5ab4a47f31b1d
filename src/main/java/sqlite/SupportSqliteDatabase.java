/*
 * Declares the operations a caller needs on a SQLite database: transactions, write-ahead logging,
 * page and size limits, version, raw SQL, table inserts, updates and deletes, compiled statements
 * and cursor queries. A SupportSqliteQuery carries its own SQL and binds its arguments into a
 * SupportSqliteProgram. compileStatement returns a SupportSqliteStatement built on that same
 * binding interface. Being Closeable, it fits in try-with-resources.
 */
package sqlite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SupportSqliteDatabase extends Closeable {

    /**
     * This method, isWriteAheadLoggingEnabled, setForeignKeyConstraintsEnabled and the
     * CancellationSignal query are marked for API 16 and up, so callers must guard them on older
     * releases.
     */
    @RequiresApi(api = 16)
    void disableWriteAheadLogging();

    boolean enableWriteAheadLogging();

    boolean inTransaction();

    boolean isReadOnly();

    boolean isOpen();

    boolean needUpgrade(int newVersion);

    @Nullable
    List<Pair<String, String>> getAttachedDbs();

    @Nullable
    String getPath();

    void setMaxSqlCacheSize(int cacheSize);

    long getPageSize();

    void setPageSize(long numBytes);

    long getMaximumSize();

    long setMaximumSize(long numBytes);

    int getVersion();

    void setVersion(int version);

    boolean isDbLockedByCurrentThread();

    boolean yieldIfContendedSafely(long sleepAfterYieldDelay);

    boolean yieldIfContendedSafely();

    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void beginTransactionWithListener(@NotNull SQLiteTransactionListener transactionListener);

    void beginTransactionWithListenerNonExclusive(@NotNull SQLiteTransactionListener transactionListener);

    void setTransactionSuccessful();

    @RequiresApi(api = 16)
    boolean isWriteAheadLoggingEnabled();

    boolean isDatabaseIntegrityOk();

    /**
     * Of the three execSQL forms, only this one accepts null bind arguments and declares no
     * SQLException; execSQLWithArgs needs a non-null array.
     */
    void execSQL(@NotNull String sql, @SuppressLint("ArrayReturn") @Nullable Object[] bindArgs);

    void execSQL(@NotNull String sql) throws SQLException;

    void execSQLWithArgs(@NotNull String sql, @NotNull Object[] bindArgs) throws SQLException;

    /**
     * Both update and insert take an int conflict algorithm; whereClause and whereArgs may be null
     * here and in delete.
     */
    int update(@NotNull String table, int conflictAlgorithm, @NotNull ContentValues values, @Nullable String whereClause, @Nullable Object[] whereArgs);

    int delete(@NotNull String table, @Nullable String whereClause, @Nullable Object[] whereArgs);

    @NotNull
    SupportSqliteStatement compileStatement(@NotNull String sql);

    boolean isDbLockedByOtherThreads();

    @RequiresApi(api = 16)
    void setForeignKeyConstraintsEnabled(boolean state);

    void setLocale(@NotNull Locale locale);

    long insert(@NotNull String table, int conflictAlgorithm, @NotNull ContentValues values) throws SQLException;

    @NotNull
    Cursor rawQuery(@NotNull String sql, @NotNull Object[] args);

    @NotNull
    Cursor query(@NotNull String sql);

    @NotNull
    Cursor query(@NotNull SupportSqliteQuery query);

    @RequiresApi(api = 16)
    @NotNull
    Cursor query(@NotNull SupportSqliteQuery query, @Nullable CancellationSignal signal);

}
