/*
 * Collects a Wi-Fi name, a security type from a spinner and, where needed, a password, then passes
 * a WiFiAP to one of two abstract connect hooks that subclasses implement. onViewCreated wires the
 * clear icons, keyboard actions and spinner. The spinner position both shows or hides the password
 * field and later picks the WiFiAP.Type by index in connect(). The name must be non-blank before
 * either hook runs. The soft keyboard is shown during setup and hidden on connect and when the
 * view is destroyed.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.WifiConnectBinding
import com.milevo.toastcamui.util.ActivityStack
import com.milevo.toastcamui.util.MessageHelper

abstract class WifiConnectFragment : BaseInstallFragment() {

    /**
     * The fragment's view binding.
     */
    private lateinit var binding: WifiConnectBinding

    /**
     * Holds the id that getLayoutId returns; it starts as the Wi-Fi connect layout and setLayoutId
     * replaces it.
     */
    private var securityType = AppResources.LayoutIds.fragmentWifiConnect

    override fun getLayoutId(): Int {
        return securityType
    }

    override fun setLayoutId(layoutId: Int) {
        securityType = layoutId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        // The root is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        binding = WifiConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard that setupEditorListeners opened, so it does not stay up after this
        // form's view is gone.
        ActivityStack.hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindClickListeners()
        setupEditorListeners()
        setupSecuritySpinner()
    }

    private fun bindClickListeners() = with(binding) {
        imgNameClear.setOnClickListener {
            etName.text.clear()
        }
        imgPasswordClear.setOnClickListener {
            etPassword.text.clear()
        }
        connectButton.setOnClickListener {
            connect()
        }
    }

    private fun setupEditorListeners() = with(binding) {
        // One listener serves both fields and tells them apart by view id. It returns true, so
        // every editor action is consumed. For example, pressing the action key on a filled name
        // while the network is open connects at once, because the password field is disabled.
        val editorActionListener = TextView.OnEditorActionListener { v, _, _ ->
            when (v?.id) {
                etName.id -> {
                    if (etName.text.isBlank()) {
                        MessageHelper.showMessage(
                            context!!,
                            AppResources.StringIds.wifiNameEmpty
                        )
                    } else if (etPassword.isEnabled) {
                        etPassword.requestFocus()
                    } else {
                        connect()
                    }
                }
                etPassword.id -> {
                    if (etPassword.text.isBlank()) {
                        MessageHelper.showMessage(
                            context!!,
                            AppResources.StringIds.wifiPasswordEmpty
                        )
                    } else {
                        connect()
                    }
                }
            }
            true
        }
        etName.setOnEditorActionListener(editorActionListener)
        etPassword.setOnEditorActionListener(editorActionListener)

        etName.addTextChangedListener(ClearIconTextWatcher(imgNameClear))
        etPassword.addTextChangedListener(ClearIconTextWatcher(imgPasswordClear))

        // Opens the keyboard on the name field so typing can start without a tap.
        ActivityStack.showKeyboard(etName)
    }

    private fun setupSecuritySpinner() = with(binding) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            AppResources.ArrayIds.wifiSecurityTypes,
            AppResources.LayoutIds.spinnerItem
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSecurity.adapter = adapter
        // Position 3 is WiFiAP.Type.WPA2 in connect's array, so that array must list types in the
        // same order as the resource array.
        spinnerSecurity.setSelection(3)
        spinnerSecurity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Positions 0 (open) and 4 (enterprise) take no password
                when (position) {
                    0, 4 -> {
                        etPassword.isEnabled = false
                        passwordLayout.visibility = View.GONE
                        // Clearing the text means that switching back to a secured type starts
                        // with an empty password.
                        etPassword.text.clear()
                    }
                    else -> {
                        etPassword.isEnabled = true
                        passwordLayout.visibility = View.VISIBLE
                        // Focus moves to the password only once a name is present, so a user still
                        // entering the name is not pulled away.
                        if (!etName.text.isBlank()) {
                            etPassword.requestFocus()
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
    }

    abstract fun connectWithPassword(wifiAP: WiFiAP, password: String?)

    abstract fun connectEnterprise(wifiAP: WiFiAP)

    private fun connect() = with(binding) {
        if (etName.text.isBlank()) {
            MessageHelper.showMessage(requireContext(), AppResources.StringIds.wifiNameEmpty)
            return@with
        }

        ActivityStack.hideKeyboard(requireActivity())

        // Indexed by spinner position: 0 is OPEN through 4 is EAP, matching the positions the
        // spinner listener hides the password for.
        val securityTypes = arrayOf(
            WiFiAP.Type.OPEN,
            WiFiAP.Type.WEP,
            WiFiAP.Type.WPA,
            WiFiAP.Type.WPA2,
            WiFiAP.Type.EAP
        )
        // This local shadows the layout-id field of the same name.
        val securityType = securityTypes[spinnerSecurity.selectedItemPosition]
        val wifiAP = WiFiAP(
            etName.text.toString(),
            securityType,
            0
        )
        when (securityType) {
            // Enterprise networks skip the password check, since their field is hidden and
            // cleared.
            WiFiAP.Type.EAP -> {
                connectEnterprise(wifiAP)
            }
            WiFiAP.Type.OPEN -> {
                connectWithPassword(wifiAP, null)
            }
            else -> {
                // WEP, WPA and WPA2 need a non-blank password; otherwise a message is shown and no
                // hook is called.
                if (etPassword.text.isBlank()) {
                    MessageHelper.showMessage(requireContext(), AppResources.StringIds.wifiPasswordEmpty)
                } else {
                    connectWithPassword(wifiAP, etPassword.text.toString())
                }
            }
        }
    }

    /**
     * Shows the given clear icon while the watched text is not empty.
     *
     * @property view The clear icon.
     */
    class ClearIconTextWatcher(val view: View) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // do nothing
        }

        /**
         * A null Editable leaves the icon's visibility unchanged.
         */
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (s.isNotEmpty()) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }
}
