/*
 * Adds execution to the inherited binding methods, returning nothing, an int, a long or a nullable
 * String.
 */
package sqlite;

import org.jetbrains.annotations.Nullable;

public interface SupportSqliteStatement extends SupportSqliteProgram {

    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    @Nullable
    String simpleQueryForString();
}
