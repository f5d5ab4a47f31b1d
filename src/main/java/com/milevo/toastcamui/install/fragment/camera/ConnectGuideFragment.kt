/*
 * Guide screen shown before a wired or LTE camera install. newInstance builds it from a generation
 * type and a network type stored as serializable arguments. onViewCreated picks the guide image
 * and text from those two values and wires the connect button to onConnectClicked, which chooses
 * the next step. createNextFragment returns ConnectTypeFragment for the same generation.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ConnectGuideBinding
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.install.fragment.model.NetworkType

class ConnectGuideFragment : BaseInstallFragment() {
    companion object {
        /**
         * Argument keys shared by newInstance and the lazy readers below; both sides must use the
         * same string for the lookup to work.
         */
        private const val ARG_GENERATION_TYPE = "generationType"
        private const val ARG_NETWORK_TYPE = "networkType"

        @JvmStatic
        fun newInstance(generationType: GenerationType, networkType: NetworkType): ConnectGuideFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_GENERATION_TYPE, generationType)
            bundle.putSerializable(ARG_NETWORK_TYPE, networkType)
            val f = ConnectGuideFragment()
            f.arguments = bundle
            return f
        }
    }

    private var themeResId = AppResources.LayoutIds.connectGuide
    private lateinit var binding: ConnectGuideBinding

    private val generationType: GenerationType by lazy {
        // arguments!! and the hard cast throw if the fragment was not built through newInstance.
        arguments!!.getSerializable(ARG_GENERATION_TYPE) as GenerationType
    }

    private val networkType: NetworkType by lazy {
        arguments!!.getSerializable(ARG_NETWORK_TYPE) as NetworkType
    }

    private fun onConnectClicked(view: View) {
        // LTE goes to APN preset selection for the Japan configuration. Otherwise it goes
        // straight to the barcode with no APN. Wired types pick a wire mode first.
        val f = if (networkType === NetworkType.LTE) {
            if (UserConfig.isJapan(requireContext())) {
                LteApnPresetFragment.newInstance(true, generationType, networkType)
            } else {
                BarcodeFragment.newInstance(networkType, null, null)
            }
        } else {
            BarcodeWireModeFragment.newInstance(generationType)
        }
        navigateTo(f)
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return ConnectTypeFragment.create(generationType)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): RelativeLayout {
        // binding is lateinit, so it must be inflated here before onViewCreated touches any view.
        binding = ConnectGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For enum constants, === compares identity, which matches ==.
        if (networkType === NetworkType.LTE) {
            binding.image.setImageResource(AppResources.DrawableIds.lteGuideImage)
            // Only the LTE branch sets a title; the wired branches keep whatever title the layout
            // already has.
            binding.title.setText(AppResources.StringIds.lteGuideTitle)
            binding.description.setText(AppResources.StringIds.lteGuideDescription)
        } else {
            // Example: a generation whose hasPOE is true gets the PoE image and description, and
            // any other generation gets the plain wire ones.
            if (generationType.hasPOE) {
                binding.image.setImageResource(AppResources.DrawableIds.poeGuideImage)
                binding.description.setText(AppResources.StringIds.poeGuideDescription)
            } else {
                binding.image.setImageResource(AppResources.DrawableIds.wireGuideImage)
                binding.description.setText(AppResources.StringIds.wireGuideDescription)
            }
        }

        binding.connectButton.setOnClickListener { view: View -> onConnectClicked(view) }
    }

    override fun getLayoutId(): Int {
        // Returns the connectGuide layout unless setLayoutId has replaced it.
        return themeResId
    }

    override fun setLayoutId(layoutId: Int) {
        themeResId = layoutId
    }
}
