/*
 * Checks whether this process, identified by its own pid and uid, holds the named permission,
 * returning true only on PERMISSION_GRANTED.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.NonNull;

public class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String name) {
        return (context.checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED);
    }
}
