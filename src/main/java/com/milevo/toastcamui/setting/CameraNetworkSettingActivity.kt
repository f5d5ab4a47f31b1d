/*
 * Hosts the network settings screen for one camera. The launching Intent carries the device
 * identifiers, the chosen NetworkConfig.Item and the Network type, and these are read lazily from
 * its extras. On creation the layout is bound to the view model, observers are attached and
 * loading starts. When the view model publishes a network type, a single
 * CameraNetworkSettingFragment is placed in the ViewPager. When it signals completion, an
 * informational dialog is shown for LTE or wired connections.
 */
package com.milevo.toastcamui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.ActivityCameraNetworkSettingBinding
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.install.fragment.model.GenerationType
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragment

class CameraNetworkSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCameraNetworkSettingBinding

    private val viewModel: CameraNetworkSettingActivityViewModel by viewModels()

    /**
     * Each extra below is read on first access. A missing deviceId, serialNo or item fails the !!
     * check, and each cast needs its Serializable extra to be present with the expected type.
     */
    private val deviceId by lazy { intent.getStringExtra(EXTRA_DEVICE_ID)!! }
    private val serialNo by lazy { intent.getStringExtra(EXTRA_SERIAL_NO)!! }
    private val networkType by lazy { intent.getSerializableExtra(EXTRA_NETWORK_TYPE) as Network }
    private val deviceType by lazy { intent.getSerializableExtra(EXTRA_DEVICE_TYPE) as DeviceType }
    private val item by lazy { intent.getParcelableExtra<NetworkConfig.Item>(EXTRA_ITEM)!! }
    private val generationType by lazy { intent.getSerializableExtra(EXTRA_GENERATION_TYPE) as GenerationType }

    companion object {
        private const val EXTRA_DEVICE_ID = "deviceId"
        private const val EXTRA_SERIAL_NO = "serialNo"
        private const val EXTRA_NETWORK_TYPE = "networkType"
        private const val EXTRA_DEVICE_TYPE = "deviceType"
        private const val EXTRA_ITEM = "item"
        private const val EXTRA_GENERATION_TYPE = "generationType"

        const val REQUEST_CODE = 1024

        /**
         * Builds the launch Intent. The keys written here are the same constants that the lazy
         * properties read back, so both sides must change together.
         */
        fun createIntent(
            context: Context,
            deviceId: String,
            deviceType: DeviceType,
            serialNo: String,
            item: NetworkConfig.Item,
            networkType: Network,
            generationType: GenerationType? = GenerationType.V2
        ): Intent {
            return Intent(context, CameraNetworkSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_SERIAL_NO, serialNo)
                putExtra(EXTRA_ITEM, item)
                putExtra(EXTRA_NETWORK_TYPE, networkType)
                putExtra(EXTRA_DEVICE_TYPE, deviceType)
                putExtra(EXTRA_GENERATION_TYPE, generationType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        observeViewModel()
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activity_camera_network_setting)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Reads back the owner assigned on the line above, so this step must stay after it. It
        // registers the view model as an observer of this activity's lifecycle.
        binding.lifecycleOwner!!.lifecycle.addObserver(viewModel)
    }

    private fun observeViewModel() {
        viewModel.networkLiveData.observe(this, ::handleNetwork)
        viewModel.completeLiveData.observe(this, ::handleAlert)
        // Loading starts only after both observers are registered. This is also the first read of
        // deviceId, item and networkType, so missing extras surface here as exceptions.
        viewModel.loadCamera(deviceId, item, networkType)
    }

    /**
     * Each non-null network emitted rebuilds the pager with a new fragment for that type, and null
     * values are ignored.
     */
    private fun handleNetwork(network: Network?) {
        network?.let {
            setPagerFragment(CameraNetworkSettingFragment.newInstance(deviceId, serialNo, it, deviceType, generationType))
        }
    }

    /**
     * Unit serves only as an event marker. Any non-null value opens the dialog, and null is
     * ignored.
     */
    private fun handleAlert(complete: Unit?) {
        complete?.let {
            showNetworkDialog()
        }
    }

    /**
     * Assigning a new adapter replaces whatever page was shown before.
     */
    private fun setPagerFragment(page: Fragment) {
        binding.viewPager.adapter = FragmentPageAdapter(page, supportFragmentManager)
    }

    // Pager adapter that always shows the single given page
    private class FragmentPageAdapter(private val page: Fragment, manager: FragmentManager) : FragmentStatePagerAdapter(manager, 1) {
        /**
         * Exactly one page; getItem returns that same fragment for every position.
         */
        override fun getCount(): Int {
            return 1
        }

        override fun getItem(position: Int): Fragment {
            return page
        }
    }

    /**
     * Title, message and image are each chosen separately from networkType. The dialog appears
     * only when all three are non-null, which happens for LTE and WIRE alone, so NONE or WIFI show
     * nothing. For example, WIRE with PoE support gives the wire title with the PoE message and
     * the PoE image, while WIRE without it gives the plain wire message and image.
     */
    private fun showNetworkDialog() {
        val title = when (networkType) {
            Network.LTE -> getString(AppResources.StringIds.lte_dialog_title)
            Network.WIRE -> getString(AppResources.StringIds.wire_dialog_title)
            else -> null
        }

        val message = when (networkType) {
            Network.LTE -> getString(AppResources.StringIds.lte_dialog_message)
            Network.WIRE -> {
                if (item.isPoESupport()) {
                    getString(AppResources.StringIds.wire_poe_dialog_message)
                } else {
                    getString(AppResources.StringIds.wire_dialog_message)
                }
            }
            else -> null
        }

        val imageId = when (networkType) {
            Network.LTE -> AppResources.DrawableIds.lte_dialog_image
            Network.WIRE -> {
                if (item.isPoESupport()) {
                    AppResources.DrawableIds.wire_poe_dialog_image
                } else {
                    AppResources.DrawableIds.wire_dialog_image
                }
            }
            else -> null
        }

        if (title != null && message != null && imageId != null) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .apply {
                    val img = ImageView(this@CameraNetworkSettingActivity).apply {
                        setImageResource(imageId)
                        // Top and bottom both get 16dp converted to pixels, and left and right
                        // stay at 0.
                        val padding = 16f.dpToPx(this.resources).toInt()
                        setPadding(0, padding, 0, 16f.dpToPx(this.resources).toInt())
                    }
                    setView(img)
                }
                .setPositiveButton(AppResources.StringIds.dialog_button, null)
                .show()
        }
    }
}
