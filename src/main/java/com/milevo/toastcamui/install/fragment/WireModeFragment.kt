/*
 * Lets the user choose DHCP or static IP for a wired connection, checks the three static address
 * fields, and passes the choice to a subclass-built next step. The mode buttons move a
 * selected-mark drawable and show or hide the static fields. Text edits schedule a delayed check
 * on the main thread that recolors each field and enables the next button. Submitting calls
 * createNextFragment with the current mode and navigates to the result. dhcpSelected starts true
 * and is shared by the click handler, the check and the submit.
 */
package com.milevo.toastcamui.install.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.databinding.WireModeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class WireModeFragment : BaseInstallFragment() {
    protected lateinit var binding: WireModeBinding

    /**
     * Holds the pending check, so each new edit cancels the previous one and only the latest
     * scheduled check runs.
     */
    private var validationJob: Job? = null
    private var layoutId: Int = AppResources.LayoutIds.wireMode
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }


    /**
     * isDhcp is true unless static IP was the last mode clicked.
     */
    abstract fun createNextFragment(isDhcp: Boolean): BaseInstallFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = WireModeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dhcpButton.setOnClickListener(modeClickListener)
        binding.staticIpButton.setOnClickListener(modeClickListener)
        binding.nextButton.setOnClickListener(::onSubmitClicked)

        binding.ipAddressInput.addTextChangedListener(validationWatcher)
        binding.subnetMaskInput.addTextChangedListener(validationWatcher)
        binding.gatewayInput.addTextChangedListener(validationWatcher)
    }

    override fun onDestroyView() {
        // Cancels a pending check so that no delayed check touches the binding after the view is
        // gone.
        validationJob?.cancel()
        validationJob = null
        super.onDestroyView()
    }

    private val modeClickListener = View.OnClickListener { v ->
        onModeSelected(v)
    }

    private fun onModeSelected(v: View) {
        // Any clicked view other than dhcpButton counts as choosing static IP.
        dhcpSelected = v == binding.dhcpButton

        // Both mode buttons must be TextViews, or this cast throws ClassCastException.
        val selectedTextView = (v as TextView)

        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResources.DrawableIds.selectedMark, 0)

        if (dhcpSelected) {
            binding.staticIpButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // DHCP needs no address input, so next is enabled at once.
            binding.nextButton.isEnabled = true
        } else {
            binding.dhcpButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // With zero delay, next reflects the current fields as soon as static mode is chosen;
            // empty fields leave it disabled.
            validateAfterDelay(0L)
        }

        TransitionManager.beginDelayedTransition(binding.modeContainer)
        binding.staticIpLayout.visibility = if (dhcpSelected) View.GONE else View.VISIBLE
    }

    private val validationWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            validateAfterDelay()
        }
    }

    private fun onSubmitClicked(v: View) {
        val next = createNextFragment(dhcpSelected)
        navigateTo(next)
    }

    /**
     * Each call cancels the last job. For example, three keystrokes 100 ms apart run a single
     * check, 250 ms after the last one.
     */
    private fun validateAfterDelay(delayMs: Long = 250L) {
        validationJob?.cancel()
        // Runs on Dispatchers.Main because the check reads and writes views.
        validationJob = GlobalScope.launch(Dispatchers.Main) {
            validate(delayMs)
        }
    }

    private suspend fun validate(delayMs: Long) {
        // delay is cancellable, so a cancel() during the wait skips the whole check.
        delay(delayMs)

        // A field is valid only when it is non-blank and its whole text matches
        // Patterns.IP_ADDRESS.
        val ipValid = isFilled(binding.ipAddressInput.text) && Patterns.IP_ADDRESS.matcher(binding.ipAddressInput.text).matches()
        // An empty field keeps the default color, and only non-blank text that fails the match
        // turns red.
        binding.ipAddressInput.setTextColor(if (ipValid || !isFilled(binding.ipAddressInput.text)) defaultTextColor else errorTextColor)

        val mskValid = isFilled(binding.subnetMaskInput.text) && Patterns.IP_ADDRESS.matcher(binding.subnetMaskInput.text).matches()
        binding.subnetMaskInput.setTextColor(if (mskValid || !isFilled(binding.subnetMaskInput.text)) defaultTextColor else errorTextColor)

        val gwValid = isFilled(binding.gatewayInput.text) && Patterns.IP_ADDRESS.matcher(binding.gatewayInput.text).matches()
        binding.gatewayInput.setTextColor(if (gwValid || !isFilled(binding.gatewayInput.text)) defaultTextColor else errorTextColor)

        // A static setup needs all three addresses to be valid
        binding.nextButton.isEnabled = dhcpSelected || (ipValid && mskValid && gwValid)
    }

    /**
     * Null and whitespace-only text both count as empty.
     */
    private fun isFilled(editable: Editable?) = editable != null && !editable.isBlank()

    private val defaultTextColor = Color.parseColor("#777777")

    private val errorTextColor = Color.parseColor("#ef351c")

    /**
     * The fragment starts in DHCP mode, so submitting before any click passes isDhcp = true.
     */
    private var dhcpSelected = true
}
