package sqlite;

import q3.k_2;

/**
 * getArgCount should match the number of values bindTo binds.
 */
public interface SupportSqliteQuery {

    @k_2
    String getSql();

    int getArgCount();

    void bindTo(@k_2 SupportSqliteProgram statement);
}
