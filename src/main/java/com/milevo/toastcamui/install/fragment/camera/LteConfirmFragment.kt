/*
 * Final confirmation step of LTE setup. It reuses the bluetooth wire guide layout and swaps in LTE
 * title and description text. The confirm button opens CameraLanConnectingFragment with
 * NetworkType.LTE, the serial from DeviceInstallManager.deviceName and the APN passed in through
 * newInstance. createNextFragment calls invokeCustomerCenter and returns the device list.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources.LayoutIds
import com.milevo.toastcamui.AppResources.StringIds
import com.milevo.toastcamui.databinding.BluetoothWireGuideBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.ApnInfo
import com.milevo.toastcamui.install.fragment.model.NetworkType

class LteConfirmFragment : BaseInstallFragment() {
    private var stepCode = LayoutIds.lte_confirm

    companion object {
        fun newInstance(
            isAdd: Boolean,
            apnInfo: ApnInfo? = null,
        ): LteConfirmFragment {
            return LteConfirmFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isAdd", isAdd)
                    // A null apnInfo is not stored, and apnInfoLazy then yields null.
                    apnInfo?.let { putParcelable("apn", it) }
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated uses it.
     */
    private lateinit var binding: BluetoothWireGuideBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // These texts replace the layout's defaults each time the view is created.
        binding.titleText.setText(StringIds.lte_confirm_title)
        binding.descriptionText.setText(StringIds.lte_confirm_description)
        binding.nextButton.setOnClickListener(::onConfirmClicked)
    }

    override fun getLayoutId(): Int = stepCode

    override fun setLayoutId(layoutId: Int) {
        stepCode = layoutId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout {
        binding = BluetoothWireGuideBinding.inflate(
            inflater, container, false,
        )
        return binding.root
    }

    /**
     * requireArguments throws IllegalStateException when no arguments bundle was set.
     */
    private val isAddLazy = lazy { requireArguments().getBoolean("isAdd", false) }
    private val isAdd: Boolean by isAddLazy

    private val apnInfoLazy = lazy {
        // The value is read as a Parcelable and then cast; a missing or mismatched value gives
        // null.
        requireArguments().getParcelable<Parcelable>("apn") as? ApnInfo
    }
    private val apnInfo: ApnInfo? by apnInfoLazy

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // DeviceInstallManager.deviceName must be non-null by this step, or the !! throws.
        // Missing arguments make isAdd false, matching the isAdd default.
        navigateTo(
            CameraLanConnectingFragment.newInstance(
                isAdd = arguments?.getBoolean("isAdd") == true,
                serialNo = DeviceInstallManager.deviceName!!,
                networkType = NetworkType.LTE,
                staticIp = null,
                apn = apnInfo,
            )
        )
    }

    /**
     * Calls invokeCustomerCenter and then returns the device list fragment.
     */
    override fun createNextFragment(): BaseInstallFragment {
        DeviceInstallManager.invokeCustomerCenter()
        return CameraDeviceListFragment()
    }
}
