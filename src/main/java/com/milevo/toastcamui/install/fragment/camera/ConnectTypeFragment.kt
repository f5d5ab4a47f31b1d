/*
 * Install step where the user picks wired, Wi-Fi or LTE setup for the camera generation passed to
 * create(). onCreateView inflates the binding, and onViewCreated then hides LTE for generations
 * without it and wires all three buttons to onClick. Each button click opens the matching guide or
 * Wi-Fi list screen, carrying the generation forward.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.FragmentConnectTypeBinding
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.install.fragment.model.NetworkType

class ConnectTypeFragment : BaseInstallFragment(), View.OnClickListener {
    companion object {
        private const val ARG_GENERATION_TYPE = "generationType"

        /**
         * The generation goes into the arguments as a Serializable, which is how generationType
         * reads it back.
         */
        @JvmStatic
        fun create(type: GenerationType): ConnectTypeFragment {
            val fragment = ConnectTypeFragment()

            val args = Bundle()
            args.putSerializable(ARG_GENERATION_TYPE, type)
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: FragmentConnectTypeBinding

    /**
     * Read lazily on first use, which is in onViewCreated. Throws if the fragment was created
     * without arguments or without this key, so create() must be used.
     */
    private val generationType: GenerationType by lazy { requireArguments().getSerializable(
        ARG_GENERATION_TYPE) as GenerationType }

    /**
     * Starts as the connect-type layout and holds whatever setLayoutId last stored.
     */
    private var layoutRes: Int = AppResources.LayoutIds.fragmentConnectType
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }

    /**
     * Wire and LTE both open the connect guide and differ only in network type. Wi-Fi opens the
     * barcode Wi-Fi list instead. Any other or null view does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            AppResources.ViewIds.connectWire -> navigateTo(ConnectGuideFragment.newInstance(generationType, NetworkType.WIRE))
            AppResources.ViewIds.connectWifi -> navigateTo(BarcodeWiFiListFragment.newInstance(generationType))
            AppResources.ViewIds.connectLte -> navigateTo(ConnectGuideFragment.newInstance(generationType, NetworkType.LTE))
        }
    }

    /**
     * Returns a fresh generation picker.
     */
    override fun createNextFragment(): BaseInstallFragment? = GenerationSelectFragment()
    
    /**
     * Relies on onCreateView having run first, because binding is only assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A hidden LTE button still gets its listener below, but it cannot be clicked while gone.
        if (!generationType.hasLTE) {
            binding.connectLte.visibility = View.GONE
        }

        binding.connectWire.setOnClickListener(this)
        binding.connectWifi.setOnClickListener(this)
        binding.connectLte.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): RelativeLayout {
        binding = FragmentConnectTypeBinding.inflate(inflater, container, false)
        return binding.root
    }
}
