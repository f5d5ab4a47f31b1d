/*
 * Shows and edits a device's IP network settings through a data-bound layout backed by
 * CameraIPSettingActivityViewModel. createIntent packs the device id, device type and network item
 * into extras, which are read lazily and force-cast or asserted, so starting the activity without
 * them throws on first use. onCreate binds the layout, registers the view model as a lifecycle
 * observer, and observes save and auto-detect results to show a message. The config is loaded only
 * on a fresh start, not after a configuration change.
 */
package com.milevo.toastcamui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.ActivityCameraIpSettingBinding
import com.milevo.toastcamui.util.MessageHelper

class CameraIPSettingActivity : AppCompatActivity(), LifecycleOwner {
    companion object {
        const val DEFAULT_SIZE = 1024

        private const val EXTRA_DEVICE_ID = "deviceId"
        private const val EXTRA_DEVICE_TYPE = "deviceType"
        private const val EXTRA_ITEM = "item"

        fun createIntent(context: Context, deviceId: String, deviceType: DeviceType, item: NetworkConfig.Item): Intent {
            val intent = Intent(context, CameraIPSettingActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
            intent.putExtra(EXTRA_ITEM, item)
            return intent
        }

        /**
         * A null value shows nothing, true reports that the settings were saved, and false reports
         * a request failure.
         */
        private fun showConnectionMessage(activity: CameraIPSettingActivity, b: Boolean?) {
            b?.let {
                if (it) {
                    MessageHelper.showMessage(activity, R.string.ip_setting_saved)
                } else {
                    MessageHelper.showMessage(activity, R.string.request_failed)
                }
            }
        }

        /**
         * Handles null the same way as showConnectionMessage, but success reports an automatically
         * detected IP.
         */
        private fun showStatusMessage(activity: CameraIPSettingActivity, b: Boolean?) {
            b?.let {
                MessageHelper.showMessage(activity, if (it) R.string.ip_auto_detected else R.string.request_failed)
            }
        }
    }

    private val viewModel: CameraIPSettingActivityViewModel by viewModels()

    private val deviceId by lazy {
        intent.getStringExtra(EXTRA_DEVICE_ID)!!
    }

    private val deviceType by lazy {
        intent.getSerializableExtra(EXTRA_DEVICE_TYPE) as DeviceType
    }

    private val item by lazy {
        intent.getParcelableExtra<NetworkConfig.Item>(EXTRA_ITEM)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        bindObservers()
    }

    private fun initBinding() {
        val binding = DataBindingUtil.setContentView<ActivityCameraIpSettingBinding>(this, R.layout.activity_camera_ip_setting)
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        // Registers the view model for this activity's lifecycle events; the owner is set on the
        // line above, so the assertion holds.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)
    }

    private fun bindObservers() {
        viewModel.saveSuccess.observe(this) { b -> showConnectionMessage(this@CameraIPSettingActivity, b) }
        viewModel.autoIpDetected.observe(this) { b -> showStatusMessage(this@CameraIPSettingActivity, b) }

        // A retained instance means the view model survived a configuration change and already
        // holds the loaded config.
        if (lastCustomNonConfigurationInstance == null) {
            viewModel.loadConfig(deviceId, deviceType, item)
        }
    }

    /**
     * Returning any non-null value makes lastCustomNonConfigurationInstance non-null in the
     * recreated activity, which is what bindObservers checks to skip reloading.
     */
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any {
        return true
    }
}
