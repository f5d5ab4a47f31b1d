/*
 * Shows a camera's network settings and turns button taps into actions. Taps can switch the active
 * network through a bottom sheet, open the per-network or IP settings screens, or start a
 * connection change flow after Bluetooth permission checks. onCreateView inflates the binding,
 * registers the fragment view model as a lifecycle observer and loads the config. onViewCreated
 * then routes each emitted button item to onSettingButtonClick. Every screen started here uses
 * REQUEST_CODE, so returning from it reloads the config. The camera and its config are read from
 * the setting activity's view model first, then from the network setting activity's view model.
 */
package com.milevo.toastcamui.setting.fragment

import android.Manifest
import android.app.Activity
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
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.FragmentCameraNetworkSettingBinding
import com.milevo.toastcamui.extentions.showBuilderSafely
import com.milevo.toastcamui.install.fragment.model.ConnectType
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.setting.CameraIPSettingActivity
import com.milevo.toastcamui.setting.CameraNetworkSettingActivity
import com.milevo.toastcamui.setting.CameraNetworkSettingActivityViewModel
import com.milevo.toastcamui.setting.CameraSettingActivityViewModel
import com.milevo.toastcamui.setting.model.NetworkSettingButtonItem
import com.milevo.toastcamui.util.MessageHelper

internal class CameraNetworkSettingFragment : Fragment() {

    /**
     * Activity-scoped, so it is shared with the host activity; getCamera and getCameraConfig try
     * it before the network setting activity's view model.
     */
    private val cameraSettingViewModel by activityViewModels<CameraSettingActivityViewModel>()
    private val cameraNetworkSettingActivityViewModel by activityViewModels<CameraNetworkSettingActivityViewModel>()
    /**
     * Fragment-scoped model that supplies configItem, buttonItem and errorResId; onCreateView also
     * registers it as an observer of the fragment lifecycle.
     */
    private val fragmentViewModel: CameraNetworkSettingFragmentViewModel by viewModels()
    private val pendingDeviceIds = arrayListOf<String>()

    /**
     * Read once on first access; requireArguments throws if no bundle was set, and the !! throws
     * if the key is missing, so the fragment must be built through newInstance.
     */
    private val deviceId: String by lazy {
        requireArguments().getString(DEVICE_ID_KEY)!!
    }

    private val serialNo: String by lazy {
        requireArguments().getString(SERIAL_NO_KEY)!!
    }

    private val networkType: Network by lazy {
        requireArguments().getSerializable(NETWORK_TYPE_KEY) as Network
    }

    private val deviceType: DeviceType by lazy {
        requireArguments().getSerializable(DEVICE_TYPE_KEY) as DeviceType
    }

    /**
     * Only forwarded to createWiFiChangeIntent; openNetworkSettings passes GenerationType.V2
     * instead.
     */
    private val generationType: GenerationType by lazy {
        requireArguments().getSerializable(GENERATION_TYPE_KEY) as GenerationType
    }

    /**
     * Assigned in onCreateView; hasBluetoothPermissions reads binding.root, so permission checks
     * work only once the view exists.
     */
    private lateinit var binding: FragmentCameraNetworkSettingBinding

    companion object {

        private const val DEVICE_ID_KEY = "deviceId"
        private const val SERIAL_NO_KEY = "serialNo"
        private const val NETWORK_TYPE_KEY = "networkType"
        private const val DEVICE_TYPE_KEY = "deviceType"
        private const val GENERATION_TYPE_KEY = "generationType"

        /**
         * Shared by the IP settings, network settings and connection change screens;
         * onActivityResult reloads the config for this code whatever the result code is.
         */
        private const val REQUEST_CODE = 1024

        // No-op by default; set from outside to launch the connection change screen.
        internal var createWiFiChangeIntent: (
            Activity,
            DeviceType,
            deviceId: String,
            serialNo: String,
            ConnectType,
            GenerationType,
            (Intent) -> Unit,
        ) -> Unit =
            { _, _, _, _, _, _, _ ->
            }

        /**
         * network defaults to Network.NONE and generationType to GenerationType.V2 when not given;
         * every key is always written so the lazy readers find them.
         */
        internal fun newInstance(
            deviceId: String,
            serialNo: String,
            network: Network? = Network.NONE,
            deviceType: DeviceType,
            generationType: GenerationType? = GenerationType.V2,
        ) = CameraNetworkSettingFragment().apply {
            arguments = Bundle().apply {
                putString(DEVICE_ID_KEY, deviceId)
                putString(SERIAL_NO_KEY, serialNo)
                putSerializable(NETWORK_TYPE_KEY, network)
                putSerializable(DEVICE_TYPE_KEY, deviceType)
                putSerializable(GENERATION_TYPE_KEY, generationType)
            }
        }
    }

    /**
     * A null value in the first model, such as when it was never filled, falls through to the
     * second; null only if both are empty.
     */
    private fun getCamera(): Camera? = cameraSettingViewModel.camera.value
        ?: cameraNetworkSettingActivityViewModel.cameraLiveData.value

    private fun getCameraConfig(): CameraConfig? = cameraSettingViewModel.cameraConfig.value
        ?: cameraNetworkSettingActivityViewModel.configLiveData.value

    /**
     * Offers to open this app's system details page so permissions can be granted by hand; a
     * failed launch is swallowed and the close and cancel actions do nothing.
     */
    private fun showPermissionSettingDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.permission_content8)
        builder.setPositiveButton(resources.getString(R.string.permission_settings)) { _, _ ->
            try {
                builder.context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.fromParts("package", activity?.packageName, null)
                    }
                )
            } catch (e: Exception) {
            }
        }.setNegativeButton(com.milevo.toastcamui.R.string.close) { _, _ ->
        }.setOnCancelListener { _ ->
        }.setCancelable(true).showBuilderSafely()
    }

    /**
     * True only when all three Bluetooth permissions are granted; limited to API 31 (S), where
     * these permissions exist.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun hasBluetoothPermissions() =
        ContextCompat.checkSelfPermission(
            binding.root.context,
            Manifest.permission.BLUETOOTH_SCAN
        ) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                binding.root.context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                binding.root.context,
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Same flow as showPermissionSettingDialog, with a message aimed at the location permission.
     */
    private fun showLocationPermissionDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.permission_content9)
        builder.setPositiveButton(resources.getString(R.string.permission_settings)) { _, _ ->
            try {
                builder.context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.fromParts("package", activity?.packageName, null)
                    }
                )
            } catch (e: Exception) {
            }
        }.setNegativeButton(com.milevo.toastcamui.R.string.close) { _, _ ->
        }.setOnCancelListener { _ ->
        }.setCancelable(true).showBuilderSafely()
    }

    /**
     * A null item does nothing, and a non-editable item only shows a toast. Otherwise each
     * available network adds one sheet row, with the selected icon marking the active one.
     */
    private fun showChangeTypeAlert(configItem: NetworkConfig.Item?) {
        configItem ?: return
        if (!configItem.isNetworkActiveEditable) {
            MessageHelper.showToast(requireContext(), R.string.network_controler)
            return
        }
        val items = mutableListOf<MessageHelper.BottomSheetItem>()
        if (configItem.isLTEAvailable) {
            items += MessageHelper.BottomSheetItem(
                if (configItem.isLTEActive) {
                    R.drawable.ic_network_selected
                } else {
                    R.drawable.ic_network_unselected
                },
                getString(R.string.settings_title5),
            )
        }
        if (configItem.isWiFiAvailable) {
            items += MessageHelper.BottomSheetItem(
                if (configItem.isWiFiActive) {
                    R.drawable.ic_network_selected
                } else {
                    R.drawable.ic_network_unselected
                },
                getString(R.string.settings_title6),
            )
        }
        if (configItem.isWireAvailable) {
            items += MessageHelper.BottomSheetItem(
                if (configItem.isWireActive) {
                    R.drawable.ic_network_selected
                } else {
                    R.drawable.ic_network_unselected
                },
                getString(R.string.settings_title7),
            )
        }

        // At most one available network leaves nothing to switch to; for example, Wi-Fi alone
        // yields one row and only the toast.
        if (items.size <= 1) {
            MessageHelper.showToast(requireContext(), R.string.network_already_changed)
        } else {
            MessageHelper.showBottomSheet(
                requireContext(),
                items,
            ) { bottomSheetItem, controller ->
                // Only switch when a network other than the active one was picked
                if (bottomSheetItem?.drawableId != null && bottomSheetItem.drawableId != R.drawable.ic_network_selected) {
                    // The picked row is mapped back to a Network by its title text; anything not
                    // matching the LTE or wire title, the Wi-Fi title included, becomes WIFI.
                    fragmentViewModel.connectNetwork(
                        when (bottomSheetItem.message) {
                            getString(R.string.settings_title5) -> Network.LTE
                            getString(R.string.settings_title7) -> Network.WIRE
                            else -> Network.WIFI
                        }
                    )
                    // Shown as soon as the request is handed to the view model, not after it
                    // completes.
                    MessageHelper.showToast(requireContext(), R.string.network_changed)
                }
                // Reported for every pick, including a null item or the already active network.
                controller(true)
            }
        }
    }

    private fun openWireSettings() {
        // Does nothing until a config item is loaded and while the fragment is detached.
        val configItem = fragmentViewModel.configItem.value ?: return
        val context = context ?: return
        // Opens IP settings when control is on and wire is active or available.
        if (configItem.controlStatusOn && (configItem.isWireActive || configItem.isWireAvailable)) {
            startActivityForResult(
                CameraIPSettingActivity.createIntent(
                    context,
                    deviceId,
                    deviceType,
                    configItem,
                ),
                REQUEST_CODE,
            )
        } else {
            // Control off, or wire neither active nor available, leads here.
            MessageHelper.showToast(
                context,
                com.milevo.toastcamui.R.string.change_network_guide,
            )
        }
    }

    /**
     * Requires a loaded config item and an attached context, like openWireSettings.
     */
    private fun openNetworkSettings(network: Network) {
        val configItem = fragmentViewModel.configItem.value ?: return
        val context = context ?: return
        startActivityForResult(
            CameraNetworkSettingActivity.createIntent(
                context,
                deviceId,
                deviceType,
                serialNo,
                configItem,
                network,
                GenerationType.V2,
            ),
            REQUEST_CODE,
        )
    }

    /**
     * On API 31 and up, missing Bluetooth permissions stop this tap from starting any flow. In
     * that case it asks for the permissions or shows a settings dialog instead.
     */
    private fun startWiFiChangeActivity(connectType: ConnectType) {
        val activity = activity ?: return
        val configItem = fragmentViewModel.configItem.value ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasBluetoothPermissions()) {
            // Entered when no Bluetooth permission calls for a rationale, which covers both a
            // first request and a repeated denial.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.BLUETOOTH_SCAN,
                ) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.BLUETOOTH_CONNECT,
                ) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                )
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                ) {
                    showLocationPermissionDialog()
                } else {
                    // Requests the three Bluetooth permissions together with fine location under
                    // code 99.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
                        99,
                    )
                }
            } else {
                // At least one Bluetooth permission calls for a rationale, so the user is pointed
                // to the app settings page.
                showPermissionSettingDialog()
            }
        } else {
            // Enabled bridge mode blocks the change with a dialog whose positive button calls
            // fetchDoorlockHubMode. takeIf yields null for false or missing config, so the elvis
            // branch handles those cases.
            getCameraConfig()?.isBridgeModeEnabled?.takeIf { it }?.let {
                androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setMessage(R.string.bridgemode_error_message1)
                    .setPositiveButton(R.string.bridgemode_error_button1) { _, _ ->
                        cameraSettingViewModel.fetchDoorlockHubMode()
                    }
                    .setNegativeButton(resources.getString(R.string.bridgemode_error_button2), null)
                    .show()
            } ?: if (connectType == ConnectType.LAN && !configItem.controlStatusOn) {
                // LAN changes need controlStatusOn in the config item. After that, a camera whose
                // controlStatus is the string "off" gets a different toast.
                MessageHelper.showToast(context, R.string.change_network_guide)
            } else if (connectType == ConnectType.LAN && getCamera()?.controlStatus == "off") {
                MessageHelper.showToast(requireContext(), R.string.core_lan_control_off)
            } else {
                // Hands off to the externally set hook; the callback starts the returned intent
                // with REQUEST_CODE so the config reloads on return.
                createWiFiChangeIntent(
                    activity,
                    deviceType,
                    deviceId,
                    serialNo,
                    connectType,
                    generationType,
                ) {
                    startActivityForResult(it, REQUEST_CODE)
                }
            }
        }
    }

    private fun onSettingButtonClick(itemButton: NetworkSettingButtonItem?) {
        itemButton?.run {
            // Ids are string resource ids of the buttons the repository builds (the network-type row changes the
            // active network, the wired assignment row opens the IP settings). Null items and unknown ids do nothing.
            when (id) {
                R.string.network_setting_type_title -> showChangeTypeAlert(fragmentViewModel.configItem.value)
                R.string.network_change_lan -> startWiFiChangeActivity(ConnectType.LAN)
                R.string.network_change_bluetooth -> startWiFiChangeActivity(ConnectType.BLUETOOTH)
                R.string.network_setting_lte -> openNetworkSettings(Network.LTE)
                R.string.network_setting_wifi -> openNetworkSettings(Network.WIFI)
                R.string.network_setting_wire -> openNetworkSettings(Network.WIRE)
                R.string.network_setting_static_ip_assigned_method -> openWireSettings()
                else -> {
                    Unit
                }
            }
        }
    }

    /**
     * Any result for REQUEST_CODE reloads with the original arguments; other codes go to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            fragmentViewModel.loadConfig(deviceId, networkType, deviceType)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentCameraNetworkSettingBinding.inflate(inflater, container, false).apply {
        // The fragment, not viewLifecycleOwner, is the binding's lifecycle owner here; it must be
        // set before the !! on the next line.
        viewModel = fragmentViewModel
        lifecycleOwner = this@CameraNetworkSettingFragment
        lifecycleOwner!!.lifecycle.addObserver(fragmentViewModel)
        binding = this
        // Runs on every view creation, so the config is fetched again each time the view is
        // rebuilt.
        fragmentViewModel.loadConfig(
            deviceId,
            networkType,
            deviceType,
        )
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so it stops when the view is destroyed; null resource ids
        // are ignored.
        fragmentViewModel.errorResId.observe(viewLifecycleOwner) { resId: Int? ->
            if (resId != null) {
                MessageHelper.showToast(requireContext(), resId)
            }
        }
        // Each button item the view model emits is dispatched as a tap; a null emission does
        // nothing in onSettingButtonClick.
        fragmentViewModel.buttonItem.observe(viewLifecycleOwner, ::onSettingButtonClick)
    }
}
