/*
 * Shows the final screen of an IoT hub install: `create` stores a hub name in the arguments,
 * `onCreateView` inflates the binding, and `onViewCreated` fills it with the name and an HTML
 * guide text. The binding must be inflated in `onCreateView` before `onViewCreated` reads it. The
 * button goes back through the activity, and the next step leads to the hub device list.
 */
package com.milevo.toastcamui.install.fragment.iothub

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.RelativeButtonTwoTextBinding
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

class IotHubCompleteFragment : BaseInstallFragment() {

    /**
     * Set only in `onCreateView`. Reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: RelativeButtonTwoTextBinding

    private var layoutRes: Int = R.layout.fragment_iot_hub_complete
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }
    
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Show the hub name without its "Toasthub_" prefix
        binding.secondText.text = arguments?.getString(KEY_NAME)?.replace("Toasthub_", "")
        // The guide string resource is parsed as HTML markup before it is shown.
        binding.firstText.text = Html.fromHtml(String.format(resources.getString(R.string.iot_hub_install_guide)))
        binding.button.setOnClickListener { onBackClicked(it) }
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return IotHubDeviceListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        binding = RelativeButtonTwoTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private const val KEY_NAME = "name"
        
        @JvmStatic
        fun create(name: String): IotHubCompleteFragment {
            val args = Bundle()
            args.putString(KEY_NAME, name)
            return IotHubCompleteFragment().apply { arguments = args }
        }
    }
}
