/*
 * Checks runtime permissions for an activity, then either asks the system for the missing ones or
 * passes the granted list to a callback; hasPermissions only checks.
 */
package com.milevo.toastcamcore.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionRequester {
	companion object {
		/**
		 * ContextCompat.checkSelfPermission 으로 확인한 후, 없는 권한이 있으면 requestPermissions 호출, 모두 있으면 onHasPermission 호출
		 */
		fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, onHasPermission: (List<String>) -> Unit) {
			val hasPermissions = mutableListOf<String>()
			val requirePermissions = mutableListOf<String>()
			permissions.forEach { permission ->
				if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
					hasPermissions += permission
				} else {
					requirePermissions += permission
				}
			}
			// When anything is missing, only the missing permissions are requested and
			// onHasPermission is not called here; the answer comes back to the activity's
			// onRequestPermissionsResult under requestCode.
			if (requirePermissions.isNotEmpty()) {
				ActivityCompat.requestPermissions(activity, requirePermissions.toTypedArray(), requestCode)
			} else {
				// An empty permissions array also lands here and passes an empty list.
				onHasPermission(hasPermissions)
			}
		}

		fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean {
			// An empty array gives true.
			return permissions.all { permission ->
				PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permission)
			}
		}
	}
}
