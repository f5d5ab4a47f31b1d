/*
 * A barcode-flow variant of the Wi-Fi confirmation screen. Confirming hands the network, password
 * and EAP info to BarcodeFragment as a Wi-Fi connection, and moving on leads to
 * BarcodeWiFiListFragment with the same generation type. newInstance stores the password, Wi-Fi
 * and EAP info under literal keys, separate from ARG_GENERATION_TYPE.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.WiFiConformFragment
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.install.fragment.model.NetworkType

class BarcodeWiFiConformFragment : WiFiConformFragment() {

	override fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?) {
		// The network type is fixed to WIFI, and the other two slots are passed as null.
		navigateTo(BarcodeFragment.newInstance(NetworkType.WIFI, wifi, password, null, eapInfo, null))
	}

	override fun createNextFragment(): BaseInstallFragment? {
		return BarcodeWiFiListFragment.newInstance(mGenerationType)
	}

	companion object {
		private const val ARG_GENERATION_TYPE = "generationType"

		@JvmStatic
		fun newInstance(generationType: GenerationType, wifi: WiFiAP, wifiPassword: String? = null, eapInfo: EapInfo? = null) =
			BarcodeWiFiConformFragment().apply {
				arguments = Bundle().apply {
					putSerializable(ARG_GENERATION_TYPE, generationType)
					putString("wifiPassword", wifiPassword)
					putParcelable("wifi", wifi)
					putParcelable("eapInfo", eapInfo)
				}
			}
	}

	private val mGenerationType by lazy {
		// This only works for instances made by newInstance, because a missing bundle makes `!!`
		// throw.
		arguments!!.getSerializable(ARG_GENERATION_TYPE) as GenerationType
	}
}
