/*
 * This is the final screen of an install flow, and it is built entirely from the arguments bundle
 * that newInstance fills. It sets the header and description from the add-or-change mode and the
 * device type, then lists any Wi-Fi and static IP details as label/value rows in lyItems. If a
 * serial number is present, it shows a notice and polls the network setting service on a
 * main-dispatcher coroutine scope. Once a reply confirms the setting took effect, showNetworkInfo
 * adds the reported rows, sets the network title and swaps the notice for the status area.
 * Cancelling the shared job in onDestroy ends the polling.
 */
package com.milevo.toastcamui.install.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.networkSettingService
import com.milevo.toastcamcore.net.model.NetworkConfig
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.DoneFragmentBinding
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoneFragment : BaseInstallFragment() {
    private lateinit var binding: DoneFragmentBinding
    /**
     * Every coroutine launched from scope is a child of this job, so cancelling it stops the
     * polling loop at its next isActive check or delay.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Starts from the default resource, and setLayoutId replaces what getLayoutId returns.
     */
    private var layoutId = AppResources.LayoutIds.fragmentDone
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }


    /**
     * This is false when there are no arguments or no key. True selects the add-done texts and
     * accepts the first applied config during polling without an SSID check.
     */
    private val isAdd: Boolean by lazy {
        arguments?.getBoolean("isAdd") == true
    }

    /**
     * The non-null cast requires the argument to be set, so reading it with the key absent throws.
     */
    private val deviceType: DeviceType by lazy {
        arguments?.getSerializable("deviceType") as DeviceType
    }

    private val networkType: NetworkType by lazy {
        arguments?.getSerializable("networkType") as NetworkType
    }

    /**
     * The safe cast yields null when the value is missing or of another type.
     */
    private val wifi: WiFiAP? by lazy {
        arguments?.getParcelable("wifi") as? WiFiAP
    }

    private val staticIP: StaticIP? by lazy {
        arguments?.getParcelable(KEY_STATIC_IP) as? StaticIP
    }

    private val serialNo: String? by lazy {
        arguments?.getString(KEY_SERIAL_NO)
    }

    /**
     * One params object is reused for every row added through addInfoRow. Its 44dp height is
     * converted to pixels with the current resources.
     */
    val containerLayoutParams: ViewGroup.MarginLayoutParams by lazy {
        val height = 44f.dpToPx(resources).toInt()
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            setMargins(0, 0, 0, 0)
        }
    }

    /**
     * The fixed width keeps value columns aligned across rows.
     */
    val titleLayoutParams: LinearLayout.LayoutParams by lazy {
        // 타이틀 width 고정
        val width = 110f.dpToPx(resources).toInt()
        LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Zero width with weight 1 lets the value fill whatever row width remains after the 110dp
     * title.
     */
    val valueLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        weight = 1f
        gravity = Gravity.CENTER_VERTICAL
    }

    val titleColor = Color.parseColor("#777777")
    val valueColor = Color.parseColor("#262626")

    /**
     * Returning null means no step follows this screen.
     */
    override fun createNextFragment(): BaseInstallFragment? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        binding = DoneFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // There are three text cases: adding a camera, adding another device type, or changing the
        // network of an existing device.
        if (isAdd) {
            if (deviceType == DeviceType.CAMERA) {
                binding.tvHeader.text = getString(AppResources.StringIds.cameraAddDoneTitle)
                binding.tvDescription.text = getString(AppResources.StringIds.cameraAddDoneMessage)
            } else {
                binding.tvHeader.text = getString(AppResources.StringIds.deviceAddDoneTitle)
                binding.tvDescription.text = getString(AppResources.StringIds.deviceAddDoneMessage)
            }
        } else {
            binding.tvHeader.text = getString(AppResources.StringIds.networkSettingDoneTitle)
            binding.tvDescription.text = getString(AppResources.StringIds.networkSettingDoneMessage)
        }

        // The when is exhaustive over NetworkType, so no else branch is needed. showNetworkInfo
        // may later replace this title with what the device reports.
        val title = when (networkType) {
            NetworkType.WIFI -> AppResources.StringIds.networkWifi
            NetworkType.WIRE -> AppResources.StringIds.networkWire
            NetworkType.LTE -> AppResources.StringIds.networkLte
        }
        binding.tvTitle.setText(title)

        // A row block is only attempted when the AP is present, its type is known and it has a
        // name.
        val hasWifi = wifi != null && wifi?.type != WiFiAP.Type.UNKNOWN && wifi?.name != null
        val hasStaticIp = staticIP != null

        val context = requireContext()
        if (hasWifi) {
            addInfoRow(
                getString(AppResources.StringIds.wifiNameLabel),
                wifi?.name,
                binding.lyItems,
                context
            )
            // Open networks show the fixed open label. Other types show the type's message, which
            // addInfoRow drops if it is null or blank.
            if (wifi?.type == WiFiAP.Type.OPEN) {
                addInfoRow(
                    getString(AppResources.StringIds.securityLabel),
                    getString(AppResources.StringIds.securityOpen),
                    binding.lyItems,
                    context
                )
            } else {
                addInfoRow(
                    getString(AppResources.StringIds.securityLabel),
                    wifi?.type?.message,
                    binding.lyItems,
                    context
                )
            }
        }
        // Each static IP value is added separately, so a blank field only omits its own row.
        if (hasStaticIp) {
            addInfoRow(
                getString(AppResources.StringIds.ipAddressLabel),
                staticIP?.ip,
                binding.lyItems,
                context
            )
            addInfoRow(
                getString(AppResources.StringIds.subnetMaskLabel),
                staticIP?.subNetMask,
                binding.lyItems,
                context
            )
            addInfoRow(
                getString(AppResources.StringIds.gatewayLabel),
                staticIP?.gateway,
                binding.lyItems,
                context
            )
        }

        // There are three layouts. A serial number shows the notice and starts polling. No Wi-Fi
        // and no static IP hides both the divider and the notice. Otherwise the status area is
        // shown right away.
        if (!serialNo.isNullOrBlank()) {
            binding.division.visibility = View.GONE
            binding.lyNotice.visibility = View.VISIBLE
            getConnectedInfo()
        } else if (!hasWifi && !hasStaticIp) {
            binding.division.visibility = View.GONE
            binding.lyNotice.visibility = View.GONE
        } else {
            // The divider depends on rows actually added, not on hasWifi. For example, a non-null
            // but blank Wi-Fi name with an OPEN type adds only the security row, so childCount is
            // 1 and the divider shows.
            binding.division.visibility = if (binding.lyItems.childCount != 0) View.VISIBLE else View.GONE
            binding.lyNotice.visibility = View.GONE
            binding.lyStatus.visibility = View.VISIBLE
        }

        binding.btnBack.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        // This needs the fragment to be attached, because the back press goes to the host
        // activity.
        activity!!.onBackPressed()
    }

    private fun showNetworkInfo(item: NetworkConfig.Item?) {
        // If the fragment is already detached, the reply is dropped without touching views.
        val context = this.context ?: return
        // The SSID and auth method from the reply are listed only when no AP came in through the
        // arguments.
        if (wifi == null) {
            addInfoRow(
                getString(AppResources.StringIds.wifiNameLabel),
                item?.ssid,
                binding.lyItems,
                context
            )
            addInfoRow(
                getString(AppResources.StringIds.securityLabel),
                item?.wifiAuthMethod,
                binding.lyItems,
                context
            )
        }
        addInfoRow(
            getString(AppResources.StringIds.ipAddressLabel),
            item?.localIp,
            binding.lyItems,
            context
        )
        addInfoRow(
            getString(AppResources.StringIds.subnetMaskLabel),
            item?.subnetmask,
            binding.lyItems,
            context
        )
        addInfoRow(
            getString(AppResources.StringIds.gatewayLabel),
            item?.gateway,
            binding.lyItems,
            context
        )

        // The priority is LTE, then wired, then Wi-Fi. If no flag is true, the title set in
        // onViewCreated stays.
        if (item?.isLTEActive == true) {
            binding.tvTitle.setText(AppResources.StringIds.networkLte)
        } else if (item?.isWireActive == true) {
            binding.tvTitle.setText(AppResources.StringIds.networkWire)
        } else if (item?.isWiFiActive == true) {
            binding.tvTitle.setText(AppResources.StringIds.networkWifi)
        }

        // This mirrors the final else branch of onViewCreated: the notice hides, the divider shows
        // if any row exists, and the status area appears.
        binding.lyNotice.visibility = View.GONE
        binding.division.visibility = if (binding.lyItems.childCount != 0) View.VISIBLE else View.GONE
        binding.lyStatus.visibility = View.VISIBLE
    }

    private fun addInfoRow(title: String, message: String?, parent: ViewGroup, context: Context) {
        // A null or blank value adds nothing. Otherwise a horizontal row with a fixed-width label
        // and a weighted value is appended to parent.
        if (!message.isNullOrBlank()) {
            val rowContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }
            val tvTitle = TextView(context).apply {
                setText(title)
                setTextColor(titleColor)
            }
            rowContainer.addView(tvTitle, titleLayoutParams) // 타이틀 부분 고정 너비 생성

            val tvMessage = TextView(context).apply {
                setText(message)
                setTextColor(valueColor)
            }
            rowContainer.addView(tvMessage, valueLayoutParams)

            parent.addView(rowContainer, containerLayoutParams)
        }
    }

    // 3초마다 네트워크 설정을 조회하고, 적용이 확인되면 폴링을 멈춘다
    private fun getConnectedInfo() {
        // After a first 3-second wait, each pass enqueues an asynchronous request and sleeps
        // another 3 seconds. Requests therefore go out about every 3 seconds, whether or not the
        // previous reply has arrived.
        scope.launch {
            if (!isActive) return@launch
            delay(3000L)
            while (true) {
                API.networkSettingService.getNetworkConfigBySerialNo(deviceType, serialNo!!)
                    .enqueue(object : Callback<NetworkConfig> {
                        override fun onResponse(
                            call: Call<NetworkConfig>,
                            response: Response<NetworkConfig>
                        ) {
                            // Replies arriving after a success or after onDestroy cancelled the
                            // scope are ignored, so no rows are added twice or to a destroyed
                            // view.
                            if (!this@launch.isActive) return
                            // A reply counts only when the body reports success and
                            // controlStatusOn is true. Anything else leaves the loop running for
                            // the next request.
                            if (response.body()?.isSuccessful == true && response.body()?.networkConfig?.controlStatusOn == true) {
                                if (isAdd) {
                                    showNetworkInfo(response.body()?.networkConfig)
                                    // Cancelling the launched coroutine makes the loop exit at its
                                    // next isActive check or delay.
                                    this@launch.cancel()
                                } else {
                                    // When changing a network, the reply is accepted if the static
                                    // IP is not editable, or if a local IP is reported and the
                                    // SSID matches the AP name ignoring case, e.g. "Home" and
                                    // "home". The second test requires that wifi was passed in.
                                    if (response.body()?.networkConfig?.isStaticIpEditable == false ||
                                        (response.body()?.networkConfig?.localIp != null &&
                                            wifi!!.name.equals(response.body()?.networkConfig?.ssid, true))) {
                                        showNetworkInfo(response.body()?.networkConfig)
                                        this@launch.cancel()
                                    }
                                }
                            }
                        }

                        // Failures are ignored, and the next iteration simply sends another
                        // request.
                        override fun onFailure(call: Call<NetworkConfig>, t: Throwable) { }
                    })

                // The loop has no other exit, so it ends only through cancellation.
                if (!isActive) return@launch
                delay(3000L)
            }
        }
    }

    companion object {
        private const val KEY_IS_WIFI_CHANGE = "isWiFiChange"

        private const val KEY_NETWORK_TYPE = "networkType"
        private const val KEY_STATIC_IP = "staticIP"
        private const val KEY_SERIAL_NO = "serialNo"

        /**
         * The keys written here must match the lazy readers above. A null or blank serialNo means
         * onViewCreated never starts polling.
         */
        @JvmStatic
        fun newInstance(
            deviceType: DeviceType,
            networkType: NetworkType,
            isAdd: Boolean,
            serialNo: String?,
            wifi: WiFiAP? = null,
            staticIp: StaticIP? = null,
        ) =
            DoneFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("deviceType", deviceType)
                    putSerializable(KEY_NETWORK_TYPE, networkType)
                    putParcelable("wifi", wifi)
                    putParcelable(KEY_STATIC_IP, staticIp)
                    putString(KEY_SERIAL_NO, serialNo)
                    putBoolean("isAdd", isAdd)
                }
            }
    }
}
