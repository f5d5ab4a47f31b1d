/*
 * Null-tolerant string helpers: nullToEmpty maps null to "", and isEmpty treats null and "" alike.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringUtils {
    @NonNull
    public static String nullToEmpty(@Nullable String string) {
        return string == null ? "" : string;
    }

    public static boolean isEmpty(@Nullable String string) {
        return string == null || string.isEmpty();
    }
}
