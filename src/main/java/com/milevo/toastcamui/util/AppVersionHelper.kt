package com.milevo.toastcamui.util

import android.content.Context

object AppVersionHelper {

    /**
     * Return the application version name configured in the manifest.
     * If an error occurs, it will return "Version not found"
     */
    fun getAppVersion(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val appInfo = packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName throws here and, like a missing package, is caught and reported
            // as "Version not found".
            appInfo.versionName!!
        } catch (ignored: Throwable) {
            "Version not found"
        }
    }
}
