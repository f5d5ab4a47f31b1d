package sqlite;

import java.io.Closeable;

import q3.k_2;

/**
 * Binds one value per parameter index, with one method per SQLite storage type.
 */
public interface SupportSqliteProgram extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, @k_2 String value);

    void bindBlob(int index, @k_2 byte[] value);

    void clearBindings();

}
