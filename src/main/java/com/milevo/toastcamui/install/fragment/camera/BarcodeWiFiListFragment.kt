/*
 * A barcode-flow Wi-Fi list. Open networks go straight to the confirm screen, other networks go to
 * the settings screen, and manual entry goes to the manual screen, each carrying the generation
 * type. Scanning needs ACCESS_FINE_LOCATION: onScanStarted checks it first, and when it is missing
 * it shows the empty state and either shows a rationale dialog or asks the system for the
 * permission. onRequestPermissionsResult then calls prepareWiFiScan on a grant or stopScan on a
 * denial. Scan results come from WiFiScanner callbacks and are posted to the UI thread.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.hardware.wifi.WiFiScanner
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.extentions.showBuilderSafely
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiListFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType

class BarcodeWiFiListFragment : WiFiListFragment() {

    /**
     * onRequestPermissionsResult matches on this code, and results carrying any other code are
     * ignored here.
     */
    private val locationRequestCode = 1111
    override fun onWifiSelected(item: WiFiAP) {
        // Only OPEN networks skip the settings screen, since no password is needed.
        if (item.type == WiFiAP.Type.OPEN) {
            navigateTo(BarcodeWiFiConformFragment.newInstance(mGenerationType, item))
        } else {
            navigateTo(BarcodeWiFiSettingFragment.newInstance(mGenerationType, item))
        }
    }

    override fun onManualAddClicked() {
        navigateTo(BarcodeWiFiManualFragment.newInstance(mGenerationType))
    }

    override fun onScanStarted() {

        // The list is left empty and WiFiScanner is not registered until the permission is
        // granted.
        if (!checkLocationPermission()) {
            showEmptyState()
            return
        }

        // Each found access point is added on the UI thread. The second callback only shows the
        // empty state, and both callbacks do nothing once the activity is gone.
        WiFiScanner.register(context!!, { item ->
            activity?.runOnUiThread { addWifiAp(item) }
        }, {
            activity?.runOnUiThread { showEmptyState() }
        })
    }

    override fun stopScan() {
        // The `!!` throws if the fragment is already detached.
        WiFiScanner.unregister(context!!)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        // For example, V2 goes back to GenerationSelectFragment, while any other type goes to
        // ConnectTypeFragment.create with that type.
        return when (mGenerationType) {
            GenerationType.V2 -> GenerationSelectFragment()
            else -> ConnectTypeFragment.create(mGenerationType)
        }
    }

    companion object {
        private const val ARG_GENERATION_TYPE = "generationType"

        @JvmStatic
        fun newInstance(generationType: GenerationType) = BarcodeWiFiListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_GENERATION_TYPE, generationType)
            }
        }
    }

    /**
     * Shown when the system reports that a rationale should be given. Going to settings opens this
     * app's details page. Denying or cancelling shows the same location_permission_required toast.
     */
    private fun showLocationPermissionDialog() {

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(
                context
            )
        builder.apply {
            setMessage(AppResources.StringIds.location_permission_message)
            setPositiveButton(
                resources.getString(AppResources.StringIds.go_to_settings)
            ) { dialog, which ->

                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            // NEW_TASK is added so the settings page can be started from the
                            // dialog's context. Any failure to start it is swallowed silently.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri: Uri = Uri.fromParts("package", activity?.packageName, null)
                            data = uri
                        }
                    context.startActivity(intent)
                } catch (e: Exception) {

                }
            }


            setNegativeButton(AppResources.StringIds.location_permission_deny) { dialog, which ->
                Toast.makeText(context, context.getString(AppResources.StringIds.location_permission_required), Toast.LENGTH_SHORT).show()
            }

            setOnCancelListener { dialog ->
                Toast.makeText(context, context.getString(AppResources.StringIds.location_permission_required), Toast.LENGTH_SHORT).show()
            }

            setCancelable(true)
        }

        builder.showBuilderSafely()
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts either the
     * rationale dialog or the system request and returns false. For example, on a first request
     * with no rationale needed, it calls requestPermissions with code 1111 and returns false.
     */
    private fun checkLocationPermission(): Boolean {

        val permission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)

        // If we should need the location permission, Request location permission.
        if (permission != PackageManager.PERMISSION_GRANTED) {

            // Per the Android API, this is true when the permission was requested before and the
            // user denied it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationPermissionDialog()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationRequestCode
                )
            }

            // If we should not need the location permission
        } else {
            return true
        }

        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // location permission result
        if (requestCode == locationRequestCode) {
            // Only the first result is checked. An empty array, which a cancelled request can
            // produce, does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareWiFiScan()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                stopScan()
            }
        }
    }

    private val mGenerationType by lazy {
        // As in the other fragments, this requires creation through newInstance.
        arguments!!.getSerializable(ARG_GENERATION_TYPE) as GenerationType
    }
}
