/*
 * Shows the device name and current SSID passed in from the prepare screen, and moves to the Wi-Fi
 * list when the change button is tapped. Unlike the prepare screen, it inflates its own view
 * binding in onCreateView and returns that binding's RelativeLayout root. onViewCreated then fills
 * the texts and sets the button listener from the lazily read arguments. The generation type is
 * passed on unchanged to the next screen.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources.LayoutIds
import com.milevo.toastcamui.databinding.LanChangeWiFiChangeBinding
import com.milevo.toastcamui.install.fragment.model.GenerationType

class LanChangeWiFiChangeFragment: BaseInstallFragment() {
    companion object {
        private const val GENERATION_TYPE_KEY = "generationType"
        const val NAME_KEY = "name"
        const val SSID_KEY = "ssid"

        @JvmStatic
        fun create(generationType: GenerationType, cameraName: String, ssid: String): LanChangeWiFiChangeFragment {
            return LanChangeWiFiChangeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(GENERATION_TYPE_KEY, generationType)
                    putString(NAME_KEY, cameraName)
                    putString(SSID_KEY, ssid)
                }
            }
        }
    }

    private var themeId: Int = LayoutIds.lanChangeWiFiChange

    override fun getLayoutId(): Int = themeId
    override fun setLayoutId(layoutId: Int) {
        themeId = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return null
    }

    /**
     * Assigned in onCreateView; reading it before that throws, so only onViewCreated and later
     * code may touch it.
     */
    private lateinit var binding: LanChangeWiFiChangeBinding

    /**
     * The factory always stores both strings, possibly empty, so these !! assertions throw only if
     * the fragment is created without it.
     */
    private val deviceName by lazy { arguments?.getString(NAME_KEY)!! }
    private val deviceSSID by lazy { arguments?.getString(SSID_KEY)!! }
    private val generationType by lazy { requireArguments().getSerializable(GENERATION_TYPE_KEY) as GenerationType }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        // Passing false leaves attaching the view to the container to the fragment manager.
        binding = LanChangeWiFiChangeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cameraNameText.text = deviceName
        binding.cameraSsidText.text = deviceSSID

        // The stored generation type is handed to the Wi-Fi list screen, the same destination the
        // server-connecting screen returns to after a failure.
        binding.changeButton.setOnClickListener {
            navigateTo(LanChangeWiFiListFragment.newInstance(generationType))
        }
    }
}
