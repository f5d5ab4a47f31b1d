/*
 * Null-safe equality: same reference (including both null), or a.equals(b).
 */
package app.support;

import androidx.annotation.Nullable;

public class ObjectUtils {
    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
