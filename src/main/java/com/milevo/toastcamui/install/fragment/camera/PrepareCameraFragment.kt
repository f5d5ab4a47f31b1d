/*
 * Shows a preparation message for one of two camera setup paths, selected by the Type passed to
 * newInstance. The type is read lazily from the arguments on first use. It sets the install title
 * and message text, and it picks the next screen: the Bluetooth device list or the generation
 * selection. createNextFragment returns the connection selection screen regardless of type.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ButtonTextBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import kotlin.jvm.JvmStatic

internal class PrepareCameraFragment : BaseInstallFragment() {
    companion object Factory {
        private const val typeKey = "type"

        @JvmStatic
        fun newInstance(type: Type): PrepareCameraFragment {
            return PrepareCameraFragment().apply {
                arguments = Bundle().apply {
                    // Enums are Serializable, which lets the type travel in the bundle and be cast
                    // back in the lazy property.
                    putSerializable(typeKey, type)
                }
            }
        }
    }

    enum class Type(val value: String) {
        BLUETOOTH("BLUETOOTH"),
        BARCODE("BARCODE");

        /**
         * Each value string equals the constant's name, so toString gives the same text as name.
         */
        override fun toString() = value
    }

    private lateinit var binding: ButtonTextBinding
    private var titleRes = AppResources.LayoutIds.prepareCamera
    private val type: Type by lazy {
        // requireArguments throws if no arguments were set, so the fragment must be built through
        // newInstance.
        requireArguments().getSerializable(typeKey) as Type
    }

    private fun onNextClicked(view: View) {
        val nextFragment = when(type) {
            Type.BLUETOOTH -> CameraDeviceListFragment()
            Type.BARCODE -> GenerationSelectFragment()
        }
        navigateTo(nextFragment)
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        binding = ButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first access to type occurs here and fixes it for the fragment's lifetime.
        DeviceInstallManager.updateTitle(
            when(type) {
                Type.BLUETOOTH ->  getString(AppResources.StringIds.bluetoothCameraTitle)
                Type.BARCODE ->  getString(AppResources.StringIds.barcodeCameraTitle)
            })

        // This passes a string resource id, so the text is resolved in the current locale.
        binding.textView.setText(
            when(type) {
                Type.BLUETOOTH -> AppResources.StringIds.bluetoothPrepareMessage
                Type.BARCODE -> AppResources.StringIds.barcodePrepareMessage
            })

        binding.button.setOnClickListener(::onNextClicked)
    }
}
