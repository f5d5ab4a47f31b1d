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

import q3.k_2;
import q3.l_2;

/**
 * Closeable, so a database can be opened in try-with-resources and closed with it.
 */
public interface SupportSqliteDatabase extends Closeable {

    /**
     * Methods marked RequiresApi 16 need an API-level check at their call sites.
     */
    @RequiresApi(api = 16)
    void disableWriteAheadLogging();

    boolean enableWriteAheadLogging();

    boolean inTransaction();

    boolean isReadOnly();

    boolean isOpen();

    boolean needUpgrade(int newVersion);

    @l_2
    List<Pair<String, String>> getAttachedDbs();

    @l_2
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

    /**
     * All four begin variants are closed with endTransaction. setTransactionSuccessful is the only
     * success marker declared here.
     */
    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void beginTransactionWithListener(@k_2 SQLiteTransactionListener transactionListener);

    void beginTransactionWithListenerNonExclusive(@k_2 SQLiteTransactionListener transactionListener);

    void setTransactionSuccessful();

    @RequiresApi(api = 16)
    boolean isWriteAheadLoggingEnabled();

    boolean isDatabaseIntegrityOk();

    void execSQL(@k_2 String sql, @SuppressLint("ArrayReturn") @l_2 Object[] bindArgs);

    /**
     * android.database.SQLException is unchecked, so these throws clauses do not force callers to
     * catch it.
     */
    void execSQL(@k_2 String sql) throws SQLException;

    void execSQLWithArgs(@k_2 String sql, @k_2 Object[] bindArgs) throws SQLException;

    /**
     * conflictAlgorithm is a plain int; this interface puts no range on it.
     */
    int update(@k_2 String table, int conflictAlgorithm, @k_2 ContentValues values, @l_2 String whereClause, @l_2 Object[] whereArgs);

    int delete(@k_2 String table, @l_2 String whereClause, @l_2 Object[] whereArgs);

    @k_2
    SupportSqliteStatement compileStatement(@k_2 String sql);

    boolean isDbLockedByOtherThreads();

    @RequiresApi(api = 16)
    void setForeignKeyConstraintsEnabled(boolean state);

    void setLocale(@k_2 Locale locale);

    long insert(@k_2 String table, int conflictAlgorithm, @k_2 ContentValues values) throws SQLException;

    /**
     * query(String) has no argument slot, so bound values go through rawQuery or a
     * SupportSqliteQuery.
     */
    @k_2
    Cursor rawQuery(@k_2 String sql, @k_2 Object[] args);

    @k_2
    Cursor query(@k_2 String sql);

    @k_2
    Cursor query(@k_2 SupportSqliteQuery query);

    @RequiresApi(api = 16)
    @k_2
    Cursor query(@k_2 SupportSqliteQuery query, @l_2 CancellationSignal signal);

}
