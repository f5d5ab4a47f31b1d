/*
 * Offers two ways to connect a camera, bluetooth or barcode, and opens PrepareCameraFragment with
 * the matching type. The barcode path navigates at once. The bluetooth path first checks runtime
 * permissions on API 31 and above: it navigates when all are granted, shows a rationale dialog
 * that links to the app's settings, or asks for the permissions. The layout id lives in stepCode,
 * which getLayoutId reports and setLayoutId replaces. createNextFragment returns null, so this
 * screen moves on only through navigateTo.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamui.AppResources.LayoutIds
import com.milevo.toastcamui.AppResources.StringIds
import com.milevo.toastcamui.databinding.CameraConnectionSelectBinding
import com.milevo.toastcamui.extentions.showBuilderSafely
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

/**
 * Instruction that shows two options to connect camera; bluetooth and barcode
 */
class CameraConnectionSelectFragment : BaseInstallFragment() {
    /**
     * Assigned in onCreateView. onViewCreated and hasBluetoothPermissions read it, so they must
     * not run before that, or lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CameraConnectionSelectBinding
    /**
     * Starts as this screen's own layout id and changes only through setLayoutId.
     */
    private var stepCode = LayoutIds.camera_connection_select

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout {
        binding = CameraConnectionSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The title is updated only while UserConfig.isEnabled() returns true; otherwise the title
        // shown before stays.
        if (UserConfig.isEnabled()) {
            DeviceInstallManager.updateTitle(getString(StringIds.camera_connection_select_title))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Function references bind the click handlers; the View argument they receive is ignored.
        binding.bluetoothButton.setOnClickListener(::onBluetoothClicked)
        binding.barcodeButton.setOnClickListener(::onBarcodeClicked)
    }

    /**
     * All four permissions must be granted, checked against the root view's context; one denied
     * permission makes the result false and sends onBluetoothClicked into its permission branch.
     */
    @RequiresApi(31)
    private fun hasBluetoothPermissions() = ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED

    private fun onBluetoothClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Below API 31 the check is skipped. Because of short-circuiting, hasBluetoothPermissions,
        // which needs API 31, runs only on 31 and above.
        if (Build.VERSION.SDK_INT < 31 || hasBluetoothPermissions()) {
            navigateTo(PrepareCameraFragment.newInstance(PrepareCameraFragment.Type.BLUETOOTH))
            return
        }
        when {
            // The order of branches matters: a rationale for any of the three bluetooth
            // permissions wins over location. For example, if SCAN and ACCESS_FINE_LOCATION were
            // both denied before, only the bluetooth dialog appears. With no rationale pending,
            // the else branch requests all four permissions together.
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.BLUETOOTH_SCAN,
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.BLUETOOTH_CONNECT,
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) -> {
                showBluetoothPermissionDialog()
            }
            // Reached only when no bluetooth permission needs a rationale.
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) -> {
                showLocationPermissionDialog()
            }
            else -> requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                ),
                99
            )
        }

    }
    /**
     * Explains why bluetooth access is needed and offers to open this app's system settings page,
     * where the user can grant it by hand.
     */
    private fun showBluetoothPermissionDialog() {
        val builder = AlertDialog.Builder(context).apply {
            setMessage(StringIds.bluetooth_permission_rationale)
            // Inside apply the Builder is the nearest receiver, so the context used in this
            // listener is the builder's context. resources still comes from the fragment, because
            // the Builder has no such property.
            setPositiveButton(resources.getString(StringIds.go_to_settings)) { _, _ ->
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // Adds FLAG_ACTIVITY_NEW_TASK so the settings activity can be started from the
                    // builder's context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Builds a package-scheme Uri naming this app. activity?.packageName is null
                    // when the fragment has no activity.
                    intent.data = Uri.fromParts("package", activity?.packageName, null)
                    // Any exception from startActivity is caught below, so a device without this
                    // settings screen only leaves the dialog closed.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Failure to open the settings screen is ignored
                }
            }
            // Clicking the button dismisses the dialog by default; nothing else happens.
            setNegativeButton(StringIds.cancel) { dialog, _ ->
                // No Action
            }
            setOnCancelListener {
                // No Action
            }
        }
        // setCancelable(true) lets back or an outside tap close the dialog, which fires the empty
        // cancel listener.
        builder.setCancelable(true).showBuilderSafely()
    }

    /**
     * Same flow as showBluetoothPermissionDialog, but with the location rationale text.
     */
    private fun showLocationPermissionDialog() {
        val builder = AlertDialog.Builder(context).apply {
            setMessage(StringIds.location_permission_rationale)
            setPositiveButton(resources.getString(StringIds.go_to_settings)) { _, _ ->
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.fromParts("package", activity?.packageName, null)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Failure to open the settings screen is ignored
                }
            }
            setNegativeButton(StringIds.cancel) { _, _ ->
                // No Action
            }
            setOnCancelListener {
                // No Action
            }
        }
        builder.setCancelable(true).showBuilderSafely()
    }

    /**
     * The barcode path needs no runtime permission check.
     */
    private fun onBarcodeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateTo(PrepareCameraFragment.newInstance(PrepareCameraFragment.Type.BARCODE))
    }

    override fun getLayoutId(): Int = stepCode

    override fun setLayoutId(layoutId: Int) {
        stepCode = layoutId
    }

    /**
     * Returns null; moving forward happens only through the click handlers.
     */
    override fun createNextFragment(): BaseInstallFragment? = null
}
