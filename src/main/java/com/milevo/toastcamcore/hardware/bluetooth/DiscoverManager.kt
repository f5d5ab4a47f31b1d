/*
 * Runs Bluetooth LE discovery from one process-wide singleton. It checks location and Bluetooth
 * permissions, BLE support, GPS and the adapter state, then reports a single PrepareResult to a
 * stored callback. prepareToDiscover stores that callback and the permission list, then either
 * runs the checks directly (before API 23) or requests permissions, and onRequestPermissionsResult
 * runs the checks in a fixed order. init registers a receiver for adapter state broadcasts and at
 * once feeds it a synthetic intent carrying the current state; release unregisters it and stops
 * any scan. startDiscover creates one scanner by reflection and keeps it so that stopDiscover can
 * stop it later.
 */
package com.milevo.toastcamcore.hardware.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.scanner.BluetoothScanner
import com.milevo.toastcamcore.util.PermissionRequester

/**
 * All state lives in this object, so only one prepare callback, one state listener and one scanner
 * exist at a time, and each new prepareToDiscover, init or startDiscover replaces the previous
 * one.
 */
@SuppressLint("MissingPermission")
object DiscoverManager {
    /**
     * Each entry carries the matching BluetoothAdapter constant, so broadcast extras can be mapped
     * back with fromInt.
     */
    enum class BluetoothState(val value: Int) {
        STATE_TURNING_ON(BluetoothAdapter.STATE_TURNING_ON),
        STATE_ON(BluetoothAdapter.STATE_ON),
        STATE_TURNING_OFF(BluetoothAdapter.STATE_TURNING_OFF),
        STATE_OFF(BluetoothAdapter.STATE_OFF);

        companion object {
            private val map = BluetoothState.values().associateBy(BluetoothState::value)
            /**
             * Any value not in the map falls back to STATE_OFF, for example an intent with no
             * EXTRA_STATE.
             */
            fun fromInt(value: Int) = map[value] ?: BluetoothState.STATE_OFF
        }
    }

    /**
     * Set by init and cleared by release; while it is null the receiver ignores every broadcast,
     * even if unregistering failed.
     */
    private var onBluetoothStateChange: ((BluetoothState) -> Unit)? = null
    private val onBluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            onBluetoothStateChange?.run {
                // A missing extra reads as STATE_OFF, which matches what fromInt returns for
                // unknown values.
                val stateInt = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                invoke(BluetoothState.fromInt(stateInt))

                // Keeps the last delivered intent, including the synthetic one built in init;
                // release clears it.
                recentBluetoothStateIntent = intent

                // Switch Bluetooth back on when it was turned off
                if (stateInt == BluetoothAdapter.STATE_OFF && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // Only below API 33 and with BLUETOOTH_CONNECT granted; on newer APIs an OFF
                    // state is only reported, not acted on.
                    getBluetoothAdapter(context)?.enable()
                }

                // When the adapter reaches STATE_ON and every other precondition holds, any stored
                // prepare callback gets READY_TO_DISCOVER, so a caller that was earlier told
                // DISABLE_BLE hears back once Bluetooth comes up.
                if (
                    stateInt == BluetoothAdapter.STATE_ON &&
                    isGpsPermissionGranted(context) && isBluetoothPermissionGranted(context) &&
                    hasBLE(context) && isGPSEnable(context)
                ) {
                    onPrepareResult?.invoke(DiscoverManager.PrepareResult.READY_TO_DISCOVER)
                }
            }
        }
    }

    private var recentBluetoothStateIntent: Intent? = null

    private var bluetoothScanner: BluetoothScanner<*>? = null

    @JvmStatic
    fun onRequestPermissionsResult(
        activity: Activity, requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // Acts only after prepareToDiscover has stored both fields; grantResults and the
        // permissions argument are never read, and each permission is queried again.
        if (null == onPrepareResult || null == DiscoverManager.permissions) {
            return
        }

        // The first failing check reports and returns; for example, with location granted but no
        // BLE hardware, the result is NO_SUPPORT_BLE and GPS is never examined.
        if (!isGpsPermissionGranted(activity)) {
            onPrepareResult?.invoke(DiscoverManager.PrepareResult.NO_GPS_PERMISSION)
            return
        }
        if (!isBluetoothPermissionGranted(activity)) {
            onPrepareResult?.invoke(DiscoverManager.PrepareResult.NO_BLUETOOTH_PERMISSION)
            return
        }
        if (!hasBLE(activity)) {
            onPrepareResult?.invoke(DiscoverManager.PrepareResult.NO_SUPPORT_BLE)
            return
        }
        if (!isGPSEnable(activity)) {
            onPrepareResult?.invoke(DiscoverManager.PrepareResult.DISABLE_GPS)
            return
        }

        if (!isBleEnable(activity)) {
            onPrepareResult?.invoke(DiscoverManager.PrepareResult.DISABLE_BLE)
            return
        }

        onPrepareResult?.invoke(DiscoverManager.PrepareResult.READY_TO_DISCOVER)
    }

    @JvmStatic
    fun prepareToDiscover(
        activity: Activity,
        permissionRequestCode: Int,
        onPrepareResult: (prepareResult: DiscoverManager.PrepareResult) -> Unit
    ) {
        // From API 31 this asks for fine location plus the three Bluetooth runtime permissions;
        // older versions ask only for fine location.
        prepareToDiscover(
            activity, permissionRequestCode, onPrepareResult,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        )
    }

    @JvmStatic
    fun prepareToDiscover(
        activity: Activity, permissionRequestCode: Int,
        onPrepareResult: (prepareResult: DiscoverManager.PrepareResult) -> Unit,
        permissions: Array<String>
    ) {
        // Stored before any check so that the receiver and onRequestPermissionsResult can both
        // report to this caller.
        DiscoverManager.onPrepareResult = onPrepareResult
        DiscoverManager.permissions = permissions

        // Before API 23 there are no runtime permissions, so only the hardware, GPS and adapter
        // checks run, and the result is reported at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!hasBLE(activity)) {
                DiscoverManager.onPrepareResult?.invoke(DiscoverManager.PrepareResult.NO_SUPPORT_BLE)

            } else if (!isGPSEnable(activity)) {
                DiscoverManager.onPrepareResult?.invoke(DiscoverManager.PrepareResult.DISABLE_GPS)

            } else if (!isBleEnable(activity)) {
                DiscoverManager.onPrepareResult?.invoke(DiscoverManager.PrepareResult.DISABLE_BLE)

            } else {
                DiscoverManager.onPrepareResult?.invoke(DiscoverManager.PrepareResult.READY_TO_DISCOVER)
            }

        } else {
            // The trailing lambda calls the activity's onRequestPermissionsResult with every entry
            // set to PERMISSION_GRANTED; DiscoverManager.onRequestPermissionsResult still checks
            // the real grant state.
            PermissionRequester.requestPermissions(activity, permissions, permissionRequestCode)
            {
                activity.onRequestPermissionsResult(
                    permissionRequestCode, permissions,
                    IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }
                )
            }
        }
    }

    /**
     * Apart from READY_TO_DISCOVER, each value names the check that failed, in the order
     * onRequestPermissionsResult runs them.
     */
    enum class PrepareResult {
        READY_TO_DISCOVER,
        NO_GPS_PERMISSION,
        NO_BLUETOOTH_PERMISSION,
        NO_SUPPORT_BLE,
        DISABLE_GPS,
        DISABLE_BLE
    }

    /**
     * Returns null when the device has no Bluetooth adapter; the cast assumes the Bluetooth
     * service is present.
     */
    internal fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    fun init(context: Context, onBluetoothStateChange: (BluetoothState) -> Unit) {
        DiscoverManager.onBluetoothStateChange = onBluetoothStateChange
        // From API 33 the exported flag is passed explicitly when registering for the adapter
        // state broadcast.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                onBluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                onBluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
        }
        // Without this synthetic intent, the listener would learn nothing until the next real
        // state change; it carries only ON or OFF, never a TURNING_ state, and an OFF state below
        // API 33 also triggers the enable attempt.
        val adapter = getBluetoothAdapter(context)
        Intent().also {
            val state = if (adapter?.isEnabled == true) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
            it.putExtra(BluetoothAdapter.EXTRA_STATE, state)
            onBluetoothStateReceiver.onReceive(context, it)
        }
    }

    fun release(context: Context) {
        // unregisterReceiver throws if the receiver is not registered; the exception is ignored so
        // that the finally cleanup always runs.
        try {
            context.unregisterReceiver(onBluetoothStateReceiver)
        } catch (e: Exception) {
        } finally {
            onBluetoothStateChange = null

            recentBluetoothStateIntent = null

            stopDiscover(context)
        }
    }

    /**
     * Stops any current scanner first so that only one runs; clazz needs a no-argument constructor
     * for newInstance, and when there is no adapter the scanner is stored but never started.
     */
    fun <D : BluetoothDevice, S : BluetoothScanner<D>> startDiscover(
        clazz: Class<S>, context: Context, onFind: (device: D) -> Unit
    ) {
        stopDiscover(context)

        val scanner: S = clazz.newInstance()
        bluetoothScanner = scanner
        scanner.run {
            getBluetoothAdapter(context)?.run {
                start(context, this, onFind)
            }
        }
    }

    /**
     * bluetoothScanner is cleared only after stop has run, which needs an adapter to be available.
     */
    fun stopDiscover(context: Context) {
        bluetoothScanner?.run {
            getBluetoothAdapter(context)?.run {
                stop(context, this)
                bluetoothScanner = null
            }
        }
    }

    /**
     * Both fields are set by prepareToDiscover and must be non-null for onRequestPermissionsResult
     * to do anything.
     */
    private var onPrepareResult: ((prepareResult: DiscoverManager.PrepareResult) -> Unit)? = null
    private var permissions: Array<String>? = null

    private fun isGpsPermissionGranted(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun isBluetoothPermissionGranted(context: Context): Boolean {
        // Before API 31 the scan, connect and advertise permissions do not exist, so this counts
        // as granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) true
        else (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED)
    }

    private fun hasBLE(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    /**
     * Looks only at the GPS provider; a missing location service counts as disabled.
     */
    private fun isGPSEnable(context: Context): Boolean {
        return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } ?: false
    }

    private fun isBleEnable(context: Context): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A device with no adapter counts as disabled.
        return bluetoothManager.adapter?.isEnabled ?: false
    }
}
