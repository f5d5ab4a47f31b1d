/*
 * Looks through ActivityManager's running services to tell whether a given service class runs, or
 * whether any service of this app's package runs in the foreground; a null context gives false.
 */
package com.milevo.toastcamcore.util

import android.app.ActivityManager
import android.content.Context

object RunningServiceUtil {
	fun isServiceRunning(context: Context?, serviceClass: Class<*>): Boolean {
		if (context == null) {
			return false
		}
		(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {
			// The match is on class name alone; Int.MAX_VALUE asks for every entry the system
			// returns.
			getRunningServices(Int.MAX_VALUE).forEach { serviceInfo ->
				if (serviceClass.name == serviceInfo.service.className) {
					return true
				}
			}
		}
		return false
	}

	fun isOwnServiceForeground(context: Context?): Boolean {
		if (context == null) {
			return false
		}
		(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {
			getRunningServices(Int.MAX_VALUE).forEach { serviceInfo ->
				if (context.packageName == serviceInfo.service.packageName && serviceInfo.foreground) {
					return true
				}
			}
		}
		return false
	}
}
