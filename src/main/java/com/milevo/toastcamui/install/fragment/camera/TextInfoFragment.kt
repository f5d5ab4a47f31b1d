/*
 * Info screen showing a device name passed to create(), two HTML-formatted guide strings, and a
 * back button. The name travels in the arguments bundle, and onViewCreated fills the views after
 * onCreateView has inflated the binding.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.FragmentTextInfoBinding
import com.milevo.toastcamui.install.fragment.BaseInstallFragment

class TextInfoFragment : BaseInstallFragment() {
    companion object {
        private const val ARG_NAME = "name"

        /**
         * Stores the name in the arguments so it survives fragment recreation.
         */
        @JvmStatic
        fun create(name: String): TextInfoFragment {
            val fragment = TextInfoFragment()
            
            val args = Bundle()
            args.putString(ARG_NAME, name)
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var binding: FragmentTextInfoBinding

    private var layoutRes: Int = AppResources.LayoutIds.fragmentTextInfo
    override fun getLayoutId(): Int = layoutRes
    override fun setLayoutId(layoutId: Int) { layoutRes = layoutId }

    /**
     * Returns a new camera device list screen.
     */
    override fun createNextFragment(): BaseInstallFragment? = CameraDeviceListFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there are no arguments the name is null and the text view shows nothing.
        binding.nameText.text = arguments?.getString(ARG_NAME)
        // String.format runs with no arguments, so a plain string passes through unchanged, but
        // any format specifier in the resource would make it throw. Html.fromHtml then turns the
        // markup into styled text.
        binding.guideText.text = Html.fromHtml(String.format(resources.getString(AppResources.StringIds.textInfoGuide)))
        binding.guideDetailText.text = Html.fromHtml(String.format(resources.getString(AppResources.StringIds.textInfoGuideDetail)))

        // Hands the back press to the activity, so whatever back handling the activity has also
        // applies here.
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): RelativeLayout {
        binding = FragmentTextInfoBinding.inflate(inflater, container, false)
        return binding.root
    }
}
