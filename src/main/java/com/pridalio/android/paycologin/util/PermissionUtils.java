/*
 * Picks the phone permission name for the running device and app, and checks grants for this
 * process. It can also ask the user for missing permissions through an Activity.
 * requestPermissionsIfNeeded checks the whole request, and if any permission is missing it
 * requests every permission in that request at once.
 */
package com.pridalio.android.paycologin.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

public class PermissionUtils {

    private PermissionUtils() {
    }

    @NonNull
    public static String getPhoneStatePermission(@NonNull Context context) {
        // READ_PHONE_NUMBERS is chosen only when both the app's target SDK and the device SDK are
        // above 29. For example, target 30 on a device running 29 still gets READ_PHONE_STATE.
        final boolean isUsePRuntime = context.getApplicationInfo().targetSdkVersion > 29;
        final boolean isTargetPLevelWith = Build.VERSION.SDK_INT > 29;
        return isUsePRuntime && isTargetPLevelWith ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE;
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        // Checks against this process's own pid and uid, so the answer is about the calling app.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();

        return context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no permissions passed, the loop does not run and the result is true.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String... permissions) {

        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only when a request was sent, which needs API 23 or above. The user's answer
     * arrives later through the Activity's permission result callback with the request code. Below
     * API 23 it returns false.
     */
    public static boolean requestPermissionsIfNeeded(@NonNull Activity activity, @NonNull PermissionRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity != null && !hasAllPermissions(activity, request.getPermissions())) {
                activity.requestPermissions(request.getPermissions(), request.getRequestCode());
                return true;
            }
        }

        return false;
    }

    public static class PermissionRequest {
        private int requestCode;
        private String[] permissions;

        public PermissionRequest(int requestCode, String... permissions) {
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        private String[] getPermissions() {
            return permissions;
        }

        private int getRequestCode() {
            return requestCode;
        }

        /**
         * A request code of zero or less, or a null or empty permission list, is invalid.
         */
        public boolean isValid() {
            return requestCode > 0 && permissions != null && permissions.length > 0;
        }
    }
}
