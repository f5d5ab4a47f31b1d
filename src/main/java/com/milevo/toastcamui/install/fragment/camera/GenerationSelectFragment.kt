/*
 * First step of camera install, where the user picks a camera generation. Clicking a generation
 * sets the install title through DeviceInstallManager before navigating. V2 goes straight to the
 * barcode Wi-Fi list, while every other generation goes to the connect-type screen with its
 * GenerationType. When UserConfig is enabled, the V4 and V3 Pro choices are hidden.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.FragmentGenerationSelectBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType

class GenerationSelectFragment : BaseInstallFragment(), View.OnClickListener {
    private lateinit var binding: FragmentGenerationSelectBinding

    private var layoutRes: Int = AppResources.LayoutIds.fragmentGenerationSelect
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }

    /**
     * Each branch updates the shared title first, so the next screen appears under the chosen
     * generation's name. Ids that do not match any branch are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            AppResources.ViewIds.generationV4 -> {
                DeviceInstallManager.updateTitle(getString(AppResources.StringIds.titleV4))
                navigateTo(ConnectTypeFragment.create(GenerationType.V4))
            }
            AppResources.ViewIds.generationV3Pro -> {
                DeviceInstallManager.updateTitle(getString(AppResources.StringIds.titleV3Pro))
                navigateTo(ConnectTypeFragment.create(GenerationType.V3_PRO))
            }
            AppResources.ViewIds.generationV3Lite -> {
                DeviceInstallManager.updateTitle(getString(AppResources.StringIds.titleV3Lite))
                navigateTo(ConnectTypeFragment.create(GenerationType.V3_LITE))
            }
            // V2 skips the connect-type choice and goes straight to the barcode Wi-Fi list.
            AppResources.ViewIds.generationV2 -> {
                DeviceInstallManager.updateTitle(getString(AppResources.StringIds.titleV2))
                navigateTo(BarcodeWiFiListFragment.newInstance(GenerationType.V2))
            }
            AppResources.ViewIds.generationMini -> {
                DeviceInstallManager.updateTitle(getString(AppResources.StringIds.titleMini))
                navigateTo(ConnectTypeFragment.create(GenerationType.MINI))
            }
        }
    }

    /**
     * Returns a PrepareCameraFragment in barcode mode.
     */
    override fun createNextFragment(): BaseInstallFragment? = PrepareCameraFragment.newInstance(PrepareCameraFragment.Type.BARCODE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resets the title each time the view is created, so coming back here replaces any
        // generation title set by an earlier click.
        DeviceInstallManager.updateTitle(getString(AppResources.StringIds.titleSelectGeneration))

        // When the flag is on, only V3 Lite, V2 and Mini remain visible; listeners are still
        // attached to the hidden buttons.
        if (UserConfig.isEnabled()) {
            binding.generationV4.visibility = View.GONE
            binding.generationV3Pro.visibility = View.GONE
        }

        binding.generationV4.setOnClickListener(this)
        binding.generationV3Pro.setOnClickListener(this)
        binding.generationV3Lite.setOnClickListener(this)
        binding.generationV2.setOnClickListener(this)
        binding.generationMini.setOnClickListener(this)
    }

    /**
     * Must run before onViewCreated, since that method reads binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): RelativeLayout {
        binding = FragmentGenerationSelectBinding.inflate(inflater, container, false)
        return binding.root
    }
}
