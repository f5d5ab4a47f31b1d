/*
 * Shows a confirmation screen for a chosen Wi-Fi network before connecting. It lazily reads the
 * access point, an optional password and optional EAP credentials from the fragment arguments, and
 * fills the views with the login id, network name, security type and credentials. The connect
 * button hands those same three values to the subclass's connect, and the back button defers to
 * the activity. The binding is assigned in onCreateView and must exist before onViewCreated or
 * onClick runs.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.WiFiConformBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.model.EapInfo

abstract class WiFiConformFragment : BaseInstallFragment(), View.OnClickListener {
    private lateinit var binding: WiFiConformBinding

    /**
     * getLayoutId returns whatever setLayoutId last stored, starting from the Wi-Fi confirm
     * layout.
     */
    private var layoutId = AppResources.LayoutIds.fragmentWifiConform
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }


    /**
     * This is read once, on first access. The arguments must carry a WiFiAP under KEY_WIFI,
     * because the non-null cast throws otherwise.
     */
    private val wifi: WiFiAP by lazy {
        arguments?.getParcelable<WiFiAP>(KEY_WIFI) as WiFiAP
    }

    /**
     * This is null when no password was passed. The screen then shows the none text, and connect
     * receives null.
     */
    private val password: String? by lazy {
        arguments?.getString(KEY_WIFI_PASSWORD)
    }

    /**
     * The safe cast yields null when no EAP info was passed, which selects the none text in both
     * EAP rows.
     */
    private val eapInfo: EapInfo? by lazy {
        arguments?.getParcelable<EapInfo>(KEY_EAP_INFO) as? EapInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        binding = WiFiConformBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            loginIdView.text = DeviceInstallManager.loginId

            // Escaping before Html.fromHtml keeps markup characters literal and keeps runs of
            // spaces, e.g. "My  Wi&Fi" becomes "My&nbsp;&nbsp;Wi&amp;Fi".
            titleView.text = Html.fromHtml(
                String.format(resources.getString(AppResources.StringIds.htmlValueFormat), wifi.name.escapeSpaces())
            )

            // Unknown and open networks both show the none text. Every other type shows its own
            // message.
            typeView.text = when {
                wifi.type == WiFiAP.Type.UNKNOWN || wifi.type == WiFiAP.Type.OPEN -> getString(AppResources.StringIds.noneText)
                else -> wifi.type.message
            }

            passwordView.text = when (password) {
                null -> getString(AppResources.StringIds.noneText)
                else -> Html.fromHtml(String.format(resources.getString(AppResources.StringIds.htmlValueFormat), password!!.escapeSpaces()))
            }

            // EAP인 경우 비밀번호 항목 대신 EAP 계정 정보를 보여줌
            if (WiFiAP.Type.EAP == wifi.type) {
                passwordSection.visibility = View.GONE
                eapIdView.text = when (eapInfo) {
                    null -> getString(AppResources.StringIds.noneText)
                    else -> Html.fromHtml(String.format(resources.getString(AppResources.StringIds.htmlValueFormat), eapInfo!!.id!!.escapeSpaces()))
                }
                eapPwView.text = when (eapInfo) {
                    null -> getString(AppResources.StringIds.noneText)
                    else -> Html.fromHtml(String.format(resources.getString(AppResources.StringIds.htmlValueFormat), eapInfo!!.pw!!.escapeSpaces()))
                }
            } else {
                // For non-EAP networks the EAP rows are hidden, which leaves the password section
                // as the only credential area on screen.
                eapIdRow.visibility = View.GONE
                eapPwRow.visibility = View.GONE
            }

            connectButton.setOnClickListener(this@WiFiConformFragment)
            backButton.setOnClickListener(this@WiFiConformFragment)
        }
    }

    /**
     * This dispatches on view id, so one listener serves both buttons registered in onViewCreated.
     * Clicks from any other view, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            AppResources.ViewIds.backButton -> requireActivity().onBackPressed()
            // This passes the same lazily read values that were displayed, so the network the user
            // confirmed is the one handed to connect.
            AppResources.ViewIds.connectButton -> connect(wifi, password, eapInfo)
        }
    }

    // HTML로 표시하기 위해 특수문자를 escape하고 공백을 &nbsp;로 바꿈
    private fun String.escapeSpaces() = TextUtils.htmlEncode(this).replace(" ".toRegex(), "&nbsp;")

    /**
     * Subclasses perform the actual connection here. The password and eapInfo may each be null, as
     * when an open network has no password.
     */
    abstract fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?)

    /**
     * These are the argument keys a caller uses to fill the bundle that the lazy properties above
     * read from.
     */
    companion object {
        const val KEY_WIFI = "wifi"
        const val KEY_WIFI_PASSWORD = "wifiPassword"
        const val KEY_EAP_INFO = "eapInfo"
        const val KEY_SERIAL_NO = "serialNo"
    }
}
