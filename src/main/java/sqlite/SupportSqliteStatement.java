package sqlite;

import q3.l_2;

/**
 * Extends the binder, so arguments are bound before one of the execute calls.
 */
public interface SupportSqliteStatement extends SupportSqliteProgram {

    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    @l_2
    String simpleQueryForString();
}
