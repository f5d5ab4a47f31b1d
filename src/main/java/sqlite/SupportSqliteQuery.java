/*
 * Holds SQL text with its argument count; bindTo writes those arguments into a program.
 */
package sqlite;

import org.jetbrains.annotations.NotNull;

public interface SupportSqliteQuery {

    @NotNull
    String getSql();

    int getArgCount();

    void bindTo(@NotNull SupportSqliteProgram statement);
}
