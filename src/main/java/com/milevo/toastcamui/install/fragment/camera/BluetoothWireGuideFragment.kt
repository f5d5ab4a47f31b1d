/*
 * Shows a wiring guide for a Bluetooth camera and moves on to the wire mode screen when its button
 * is pressed. The factory puts the add flag in the arguments bundle, and onNextClicked reads it
 * back for BluetoothWireModeFragment. The layout id given to the base class sits in a mutable
 * field that setLayoutId can replace. createNextFragment disconnects the Bluetooth device before
 * returning to the camera list.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.BluetoothWireGuideBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

internal class BluetoothWireGuideFragment : BaseInstallFragment() {
    companion object Factory {
        fun create(isAdd: Boolean): BluetoothWireGuideFragment {
            return BluetoothWireGuideFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onNextClicked.
                    putBoolean("isAdd", isAdd)
                }
            }
        }
    }

    private lateinit var binding: BluetoothWireGuideBinding
    private var titleRes = AppResources.LayoutIds.bluetoothWireGuide

    /**
     * If the fragment was built without arguments, the add flag falls back to false.
     */
    private fun onNextClicked(view: View) = navigateTo(
        BluetoothWireModeFragment.newInstance(arguments?.getBoolean("isAdd") ?: false)
    )

    override fun getLayoutId(): Int {
        return titleRes
    }

    override fun setLayoutId(layoutId: Int) {
        titleRes = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment? {
        DeviceInstallManager.disconnectBluetoothDevice()
        return CameraDeviceListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        binding = BluetoothWireGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit binding is already set here because onCreateView runs before onViewCreated.
        binding.nextButton.setOnClickListener(::onNextClicked)
    }
}
