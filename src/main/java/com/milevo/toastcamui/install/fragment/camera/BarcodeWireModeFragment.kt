/*
 * Handles the DHCP or static choice for wired barcode registration. createNextFragment(isDhcp)
 * builds the barcode screen with the WIRE network type and attaches a StaticIP read from the three
 * input fields only when DHCP is off. The no-argument overload leads instead to the
 * connection-type screen for the stored generation type.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WireModeFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP

/**
 * Barcode 기반 카메라 등록시 유선 연결을 위한 DHCP/Static 선택 화면 담당 Fragment
 */
class BarcodeWireModeFragment : WireModeFragment() {

    /**
     * Unlike the Wi-Fi variants, requireArguments is used, which throws IllegalStateException when
     * no arguments were set.
     */
    private val generationType: GenerationType by lazy { requireArguments().getSerializable(ARG_GENERATION_TYPE) as GenerationType }

    override fun createNextFragment(): BaseInstallFragment? {
        return ConnectTypeFragment.create(generationType)
    }

    override fun createNextFragment(isDhcp: Boolean): BaseInstallFragment {
        return if (isDhcp) {
            BarcodeFragment.newInstance(NetworkType.WIRE, null, null)
        } else {
            // The address, mask and gateway are taken as raw text with no checks here, and binding
            // must already be inflated when this runs.
            BarcodeFragment.newInstance(
                NetworkType.WIRE,
                null,
                null,
                StaticIP(binding.ipAddressInput.text.toString(), binding.subnetMaskInput.text.toString(), binding.gatewayInput.text.toString())
            )
        }
    }

    companion object {
        private const val ARG_GENERATION_TYPE = "generationType"

        @JvmStatic
        fun newInstance(generationType: GenerationType): BarcodeWireModeFragment {
            val arguments = Bundle()

            arguments.putSerializable(ARG_GENERATION_TYPE, generationType)

            return BarcodeWireModeFragment().apply { setArguments(arguments) }
        }
    }
}
