/*
 * Extension helpers that let any install screen ask for Bluetooth, open the location or app
 * settings, and show short messages. The alert dialogs are built with the platform
 * android.app.AlertDialog and shown through showBuilderSafely. Toast-style messages go through
 * MessageHelper.
 */
package com.milevo.toastcamui.install.fragment

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.extentions.showBuilderSafely
import com.milevo.toastcamui.util.MessageHelper

/**
 * The result of the Bluetooth-enable request is delivered to the fragment's onActivityResult with
 * this code.
 */
const val REQUEST_CODE_ENABLE_BLUETOOTH = 1030

fun BaseInstallFragment.requestBluetoothEnable() {
    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BLUETOOTH)
}

fun BaseInstallFragment.showGpsSettingAlert(onDismiss: (() -> Unit)? = null) {
    // The positive button leaves for the system location settings, and the negative button only
    // closes the dialog.
    val builder = AlertDialog.Builder(context)
    builder.setMessage(AppResources.StringIds.gpsSettingMessage)
    builder.setPositiveButton(AppResources.StringIds.gpsSettingConfirm) { di, i ->
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
    builder.setNegativeButton(AppResources.StringIds.gpsSettingCancel, null)
    builder.setCancelable(true)
    // Because the dialog is cancelable, this fires on OK, Cancel, back or an outside tap. The
    // caller therefore cannot tell which choice was made.
    builder.setOnDismissListener {
        onDismiss?.invoke()
    }
    builder.showBuilderSafely()
}

fun BaseInstallFragment.showBleNotSupported() {
    MessageHelper.showMessage(context, "BLE not supported")
}

/**
 * Does nothing when callback is null.
 */
fun BaseInstallFragment.runOptionalCallback(callback: (() -> Unit)? = null) {
    callback?.invoke()
}

fun BaseInstallFragment.showGenericErrorMessage() {
    // context!! throws if the fragment is detached.
    MessageHelper.showMessageRes(context!!, AppResources.StringIds.genericErrorMessage)
}

/**
 * Does nothing when action is null.
 */
fun BaseInstallFragment.runOptionalAction(action: (() -> Unit)? = null) {
    action?.invoke()
}

fun BaseInstallFragment.showRetryMessage() {
    // context!! throws if the fragment is detached.
    MessageHelper.showMessageRes(context!!, AppResources.StringIds.retryMessage)
}

fun BaseInstallFragment.showLocationPermissionAlert() {
    showPermissionSettingAlert(AppResources.StringIds.location_permission_rationale)
}

fun BaseInstallFragment.showBluetoothPermissionAlert() {
    showPermissionSettingAlert(AppResources.StringIds.bluetooth_permission_rationale)
}

/**
 * The permission was refused, so only the app's settings page can grant it now.
 */
private fun BaseInstallFragment.showPermissionSettingAlert(messageId: Int) {
    // Both permission alerts share this dialog and differ only in the rationale text.
    val builder = AlertDialog.Builder(context)
    builder.setMessage(messageId)
    // The settings Uri has the form "package:<this app's package name>", which opens this app's
    // details page.
    builder.setPositiveButton(AppResources.StringIds.go_to_settings) { _, _ ->
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }
    builder.setNegativeButton(AppResources.StringIds.cancel, null)
    builder.showBuilderSafely()
}
