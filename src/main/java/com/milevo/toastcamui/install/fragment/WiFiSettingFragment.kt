/*
 * Shows a credentials form for the Wi-Fi access point passed in the fragment arguments and hands
 * the entered values to a subclass through connect. onViewCreated fills in the network name and
 * picks one of two forms: an EAP form with user ID, password and a certification menu, or a PSK
 * form with a single password. On both forms the keyboard action and the submit button go through
 * one click listener, which checks the input before calling connect. The binding is set in
 * onCreateView, which must run before onViewCreated and before any listener fires.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.util.Logger2
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.FragmentWifiSettingBinding
import com.milevo.toastcamui.install.fragment.model.Certification
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.util.ActivityStack
import com.milevo.toastcamui.util.MessageHelper

abstract class WiFiSettingFragment : BaseInstallFragment() {
    companion object {
        const val wifiArgKey = "wifi"
    }

    private var themeResId = AppResources.LayoutIds.wifiSettingLayout
    private lateinit var binding: FragmentWifiSettingBinding
    /**
     * Reads the access point once from the arguments under wifiArgKey. If the argument is missing,
     * the cast of null to the non-null WiFiAP type throws.
     */
    private val wifiLazy = lazy {
        arguments?.getParcelable<WiFiAP>(wifiArgKey) as WiFiAP
    }
    /**
     * Cached on first use, so isEap keeps the access point type as it was first read.
     */
    private val eapLazy = lazy {
        val ap = wifiAp
        ap.type == WiFiAP.Type.EAP
    }


    /**
     * Used until the user picks another option from the popup menu, then passed into EapInfo on
     * submit.
     */
    private var certification = Certification.MSCHAPV2
    /**
     * For EAP, a blank user ID or password makes the click do nothing, with no message. For PSK, a
     * blank password shows a toast. In both cases the keyboard is hidden before connect.
     */
    private val submitClickListener = View.OnClickListener {
        val eap = isEap

        val userId = binding.etUserId.text
        // Only the EAP flag and the user ID are logged; the password is masked.
        Logger2.log("$eap :: $userId :: ***")


        if (isEap) {
            if (binding.etUserId.text.isNotBlank() && binding.userPasswordInput.text.isNotBlank()) {
                ActivityStack.hideKeyboard(activity!!)
                connect(
                    wifiAp,
                    null,
                    EapInfo(certification, binding.etUserId.text.toString(), binding.userPasswordInput.text.toString())
                )
            }
        } else {
            if (binding.etPassword.text.isBlank()) {
                MessageHelper.showToast(context!!, AppResources.StringIds.passwordRequired)
            } else {
                ActivityStack.hideKeyboard(activity!!)
                connect(wifiAp, binding.etPassword.text.toString(), null)
            }
        }
    }

    private val wifiAp: WiFiAP get() = wifiLazy.value
    private val isEap: Boolean get() = eapLazy.value

    abstract fun connect(wifi: WiFiAP, password: String?, eapInfo: EapInfo?)

    private fun setupEapForm() {
        binding.titleText.setText(AppResources.StringIds.eapTitle)
        binding.eapLayout.visibility = View.VISIBLE
        binding.pskLayout.visibility = View.GONE

        // One watcher is shared by both EAP fields. It enables submit only while both are
        // non-blank; for example, user ID "a" with an empty password leaves it disabled.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.submitButton.isEnabled = binding.etUserId.text.isNotBlank()
                        && binding.userPasswordInput.text.isNotBlank()
            }

            override fun afterTextChanged(p0: Editable?) {}
        }

        binding.imgUserIdClear.setOnClickListener { binding.etUserId.text.clear() }
        binding.etUserId.addTextChangedListener(textWatcher)
        binding.etUserId.addTextChangedListener(WifiConnectFragment.ClearIconTextWatcher(binding.imgUserIdClear))

        binding.imgUserPasswordClear.setOnClickListener { binding.userPasswordInput.text.clear() }
        binding.userPasswordInput.addTextChangedListener(textWatcher)
        binding.userPasswordInput.addTextChangedListener(WifiConnectFragment.ClearIconTextWatcher(binding.imgUserPasswordClear))
        // The editor action on the last field submits with a null view, which the click listener
        // never reads. Returning true consumes the action.
        binding.userPasswordInput.setOnEditorActionListener { _, _, _ ->
            submitClickListener.onClick(null)
            return@setOnEditorActionListener true
        }

        binding.certificationButton.setOnClickListener(::showCertificationMenu)

        // Starts disabled because both fields are empty; the shared watcher turns it on later.
        binding.submitButton.isEnabled = false
        ActivityStack.showKeyboard(binding.etUserId)
    }

    private fun showCertificationMenu(anchor: View) {
        val popup = PopupMenu(requireContext(), anchor)
        popup.menuInflater.inflate(AppResources.MenuIds.certificationMenu, popup.menu)
        popup.setOnMenuItemClickListener {
            binding.certificationButton.text = it.title

            // Any item other than menuItemMsChapV2 maps to NONE. The button label shows the title
            // of the chosen item.
            certification = if (it.itemId == AppResources.ViewIds.menuItemMsChapV2) {
                Certification.MSCHAPV2
            } else {
                Certification.NONE
            }
            return@setOnMenuItemClickListener true
        }
        popup.setOnDismissListener {

        }
        popup.show()
    }

    private fun setupPskForm() {
        binding.titleText.setText(AppResources.StringIds.pskTitle)
        binding.eapLayout.visibility = View.GONE
        binding.pskLayout.visibility = View.VISIBLE

        binding.imgPasswordClear.setOnClickListener { binding.etPassword.text.clear() }
        binding.etPassword.addTextChangedListener(WifiConnectFragment.ClearIconTextWatcher(binding.imgPasswordClear))
        // Submit is not disabled on the PSK form, so a blank password is caught only by the toast
        // check in the click listener.
        binding.etPassword.setOnEditorActionListener { _, _, _ ->
            submitClickListener.onClick(null)
            return@setOnEditorActionListener true
        }

        ActivityStack.showKeyboard(binding.etPassword)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentWifiSettingBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        // Hides the keyboard that the form setup opened.
        ActivityStack.hideKeyboard(activity!!)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The name is trimmed before it is shown.
        binding.nameText.text = wifiAp.name.trim()
        binding.submitButton.setOnClickListener(submitClickListener)
        if (isEap) setupEapForm() else setupPskForm()
    }

    /**
     * Returns the id last passed to setLayoutId, or the default from AppResources.
     */
    override fun getLayoutId(): Int {
        return themeResId
    }

    override fun setLayoutId(layoutId: Int) {
        themeResId = layoutId
    }
}
