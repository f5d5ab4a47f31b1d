/*
 * Adapts the shared Bluetooth device list to cameras. Discovery runs CameraScanner through
 * DiscoverManager, and the base class receives camera-specific messages, an item layout and a
 * device type. onCreateView inflates the binding and passes its recycler view, refresh layout and
 * two text views to fields declared in the base. Picking a device opens CameraConnectingFragment.
 * createNextFragment leads to the connection selection screen.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothCamera
import com.milevo.toastcamcore.hardware.bluetooth.device.BluetoothDevice
import com.milevo.toastcamcore.hardware.bluetooth.scanner.CameraScanner
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.CameraDeviceListBinding
import com.milevo.toastcamui.install.fragment.BluetoothDeviceListFragment

internal class CameraDeviceListFragment : BluetoothDeviceListFragment() {
    private var titleRes = AppResources.LayoutIds.cameraDeviceList

    override fun startDiscovery(onDevice: (BluetoothDevice) -> Unit) {
        // requireContext throws if the fragment is not attached, so discovery may only start while
        // it is attached.
        DiscoverManager.startDiscover(CameraScanner::class.java, requireContext(), onDevice)
    }

    override val deviceType: DeviceType get() {
        return DeviceType.CAMERA
    }

    override val secondaryMessage: Spanned get() {
        // The string resource may contain HTML markup, which Html.fromHtml turns into styled
        // spans.
        return Html.fromHtml(getString(AppResources.StringIds.cameraListSecondaryMessage))
    }

    override val tertiaryMessage: Spanned get() {
        return Html.fromHtml(getString(AppResources.StringIds.cameraListTertiaryMessage))
    }

    override val adapterLayoutId: Int get() {
        return AppResources.LayoutIds.cameraDeviceItem
    }

    override fun getLayoutId(): Int {
        return titleRes
    }

    override fun setLayoutId(layoutId: Int) {
        titleRes = layoutId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        // binding must be assigned before the assignments below, because they hand its views to the
        // base class.
        binding = CameraDeviceListBinding.inflate(inflater, container, false)

        recyclerView = binding.recyclerView
        lyRefresh = binding.lyRefresh
        tvV2 = binding.tvV2
        tvV3 = binding.tvV3

        return binding.root
    }

    override fun createNextFragment(): CameraConnectionSelectFragment {
        return CameraConnectionSelectFragment()
    }

    override fun createDeviceFragment(
        deviceId: String?,
        device: BluetoothDevice,
        isAdd: Boolean
    ): CameraConnectingFragment {
        // The cast throws ClassCastException for any device that is not a BluetoothCamera.
        return CameraConnectingFragment.newInstance(deviceId, device as BluetoothCamera, isAdd)
    }

    /**
     * Any access before onCreateView throws, because this property is lateinit.
     */
    lateinit var binding: CameraDeviceListBinding
}
