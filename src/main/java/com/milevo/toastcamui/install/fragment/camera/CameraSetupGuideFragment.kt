/*
 * Shows camera setup instructions and leads to CameraConnectionSelectFragment, either from its
 * button or through createNextFragment. onViewCreated adjusts the shared multi-step layout when
 * DeviceInstallManager's current title matches the alternate guide title. In that case the image
 * changes, and the step rows are shown or hidden depending on the device language. For any other
 * title, the layout keeps its inflated state.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.MultiLayoutBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import java.util.Locale

internal class CameraSetupGuideFragment : BaseInstallFragment() {
    private lateinit var binding: MultiLayoutBinding
    private var titleRes = AppResources.LayoutIds.cameraSetupGuide

    private fun onNextClicked(view: View) {
        navigateTo(CameraConnectionSelectFragment())
    }

    override fun getLayoutId(): Int {
        return titleRes
    }

    override fun setLayoutId(layoutId: Int) {
        titleRes = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return CameraConnectionSelectFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): RelativeLayout {
        binding = MultiLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener(::onNextClicked)

        // The alternate guide swaps the image and the visible steps; Japanese shows only the first step
        if (DeviceInstallManager.titleOrEmpty == getString(AppResources.StringIds.alternateGuideTitle)) {
            binding.imageView.setImageResource(AppResources.DrawableIds.alternateGuideImage)
            // Locale.language is the ISO 639 code, so this branch covers any Japanese locale
            // regardless of region.
            if (Locale.getDefault().language == "ja") {
                binding.firstLayout.visibility = View.VISIBLE
                binding.secondLayout.visibility = View.GONE
                binding.fifthLayout.visibility = View.GONE
                binding.lastLayout.visibility = View.GONE
            } else {
                // This branch rewrites the first and fourth step texts, shows the second and
                // fourth rows, and hides the last row. The third and fifth rows are left as
                // inflated.
                binding.firstText.setText(resources.getString(AppResources.StringIds.alternateGuideFirstStep))
                binding.secondLayout.visibility = View.VISIBLE
                binding.fourthLayout.visibility = View.VISIBLE
                binding.fourthText.setText(resources.getString(AppResources.StringIds.alternateGuideFourthStep))
                binding.lastLayout.visibility = View.GONE
            }
        }
    }
}
