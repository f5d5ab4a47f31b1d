/*
 * Base for install screens that ask the user to confirm before leaving. It turns on the exit
 * dialog inherited from BaseInstallFragment, and choosing OK finishes the whole host activity. The
 * dialog text embeds a device name picked by getDeviceType(), which defaults to CAMERA and which
 * subclasses override. The view always comes from ImageTextBinding, and subclasses reach it
 * through binding.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ImageTextBinding
import com.milevo.toastcamui.install.fragment.camera.CameraSetupGuideFragment

abstract class BaseAlertInstallFragment : BaseInstallFragment() {

    private var layoutId = AppResources.LayoutIds.defaultInstallLayout
    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ImageTextBinding

    override fun shouldShowExitDialog(): Boolean {
        return true
    }

    override fun showExitDialog() {
        val exitMessage = getExitMessage()
        // context!! throws if the fragment is detached. The dialog returned by show() is kept so
        // the key listener can be attached after it is shown.
        val dialog = AlertDialog.Builder(context!!)
            .setMessage(getString(AppResources.StringIds.exitConfirmMessage, exitMessage))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity?.finish()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()

        // Back dismisses the dialog; every key event is consumed
        dialog.setOnKeyListener { di, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                di?.dismiss()
            }
            true
        }
    }

    private fun getExitMessage(): String {
        // IOT_HUB selects the hub name; every other DeviceType falls through to the camera name.
        return getString(if(getDeviceType() == DeviceType.IOT_HUB) AppResources.StringIds.deviceNameIotHub else AppResources.StringIds.deviceNameCamera)
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        binding = ImageTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    abstract fun bindViews()

    override fun createNextFragment(): BaseInstallFragment? {
        // No fixed successor, so subclasses move on by calling navigateTo themselves.
        return null
    }

    open fun getDeviceType(): DeviceType {
        return DeviceType.CAMERA
    }

    open fun navigateToCamera() {
        navigateTo(CameraSetupGuideFragment())
    }

    companion object {
        const val IS_ADD_KEY = "isAdd"
    }
}
