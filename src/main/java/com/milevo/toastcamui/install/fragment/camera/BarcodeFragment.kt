/*
 * Fetches an install key from the camera install service on a background thread. It packs the key
 * with the network settings from the arguments into a QR payload and renders a bitmap half the
 * screen width wide. The loader thread writes installKey, barcodeContent and the shared bitmap,
 * and showBarcode only reads the bitmap, reloading when no key exists. The first press of the next
 * button opens a dialog whose OK shows the code. Once the code is shown, the button moves on to
 * the server-connecting screen with the key. Brightness is forced to full while the code is
 * visible and reset when the view is destroyed.
 */
package com.milevo.toastcamui.install.fragment.camera

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.util.Logger2
import com.milevo.toastcamcore.util.QrCodeHelper
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.BarcodeFragmentBinding
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.model.ApnInfo
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.NetworkType
import com.milevo.toastcamui.install.fragment.model.StaticIP
import com.milevo.toastcamui.util.MessageHelper
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * 설치 키와 네트워크 정보를 담은 QR 코드를 보여주는 화면
 */
class BarcodeFragment : BaseInstallFragment() {
    private lateinit var binding: BarcodeFragmentBinding
    /**
     * Set once the image is displayed, and from then on it makes the next button navigate instead
     * of opening the dialog.
     */
    private var isBarcodeShown = false
    private var installKey: String? = null
    private var barcodeContent: String? = null

    /**
     * The cast needs a network type in the arguments, and a missing one throws on first access.
     */
    private val networkType: NetworkType by lazy { arguments?.getSerializable(KEY_NETWORK_TYPE) as NetworkType }
    /**
     * Callers that passed no access point get an empty-name placeholder of unknown type.
     */
    private val wifi: WiFiAP by lazy { arguments?.getParcelable<WiFiAP>(KEY_WIFI) ?: WiFiAP("", WiFiAP.Type.UNKNOWN, 0) }
    private val password: String by lazy { arguments?.getString(KEY_PASSWORD) ?: "" }
    private val staticIp: StaticIP? by lazy { arguments?.getParcelable<StaticIP>(KEY_STATIC_IP) as? StaticIP }
    /**
     * These literal keys match the ones newInstance writes.
     */
    private val eapInfo: EapInfo? by lazy { arguments?.getParcelable<EapInfo>("eapInfo") as? EapInfo }
    private val apnInfo: ApnInfo? by lazy { arguments?.getParcelable<ApnInfo>("apn") as? ApnInfo }
    private var pageType: Int = R.layout.barcode_fragment

    /**
     * Kept as one instance so onDestroyView can remove exactly the callback that showBarcode
     * posted.
     */
    private val enableRetryRunnable = Runnable { enableRetryButton() }
    /**
     * Written by the loader thread and read on the main thread in showBarcode.
     */
    private val barcodeBitmap = AtomicReference<Bitmap?>()

    override fun getLayoutId(): Int {
        return pageType
    }

    override fun setLayoutId(layoutId: Int) {
        pageType = layoutId
    }

    override fun createNextFragment(): BaseInstallFragment? {
        return GenerationSelectFragment()
    }

    private fun enableRetryButton() {
        binding.nextButton?.isEnabled = true
    }

    private fun loadInstallKey() {
        thread(start = false) {
            // Cleared first, so a failed or rejected request leaves no stale key.
            installKey = null
            // A thrown exception or a missing service both yield null and end the thread without
            // touching the payload.
            val response = try {
                DeviceInstallManager.cameraInstallService?.createInstallKey()?.execute()
            } catch (e: Exception) {
                Logger2.d(e.localizedMessage)
                null
            } ?: return@thread
            // Both the HTTP status and the body's own success flag must pass.
            if (response.isSuccessful
                && response.body() != null && response.body()!!.isSuccessful
            ) {
                try {
                    // If the fragment is detached, context is null and the thread ends here.
                    val locale = UserConfig.getLocale(context ?: return@thread)
                    installKey = response.body()!!.installKey!!.trim()
                    // The three booleans come from one network type, so at most one is true.
                    // Locale ko_KR, for example, gives country "KR" and language "KO".
                    barcodeContent = QrCodeHelper.buildConnectionPayload(
                        networkType == NetworkType.LTE,
                        networkType == NetworkType.WIFI,
                        networkType == NetworkType.WIRE,
                        wifi,
                        password,
                        locale.country.uppercase(Locale.getDefault()),
                        locale.language.uppercase(Locale.getDefault()),
                        installKey!!,
                        eapInfo?.certification?.value,
                        eapInfo?.id,
                        eapInfo?.pw,
                        staticIp?.ip,
                        staticIp?.subNetMask,
                        staticIp?.gateway,
                        apnInfo?.provider,
                        apnInfo?.apn,
                        apnInfo?.name,
                        apnInfo?.password,
                        apnInfo?.auth?.value,
                        apnInfo?.ipType?.value
                    )
                    // A null payload clears the key, so the next showBarcode starts a fresh load.
                    if (barcodeContent == null) {
                        installKey = null
                    } else {
                        // For example, a 1080-pixel-wide screen gives a size of 540.
                        val size = resources.displayMetrics.widthPixels / 2
                        barcodeBitmap.set(QrCodeHelper.createQrBitmap(size, barcodeContent!!))
                    }
                } catch (e: Exception) {
                    // Any failure while building drops both the key and the payload.
                    Logger2.d(e.localizedMessage)
                    installKey = null
                    barcodeContent = null
                }
            }
        }.start()
    }

    private fun setScreenBrightness(value: Float) {
        // Needs an attached activity.
        val attributes = activity!!.window.attributes
        attributes.screenBrightness = value
        activity!!.window.attributes = attributes
    }

    private fun showBarcode() {
        if (barcodeBitmap.get() != null) {
            isBarcodeShown = true
            setScreenBrightness(1.0f)
            // The button stays disabled for 5000 ms after the code appears, then
            // enableRetryRunnable turns it back on.
            binding.nextButton.isEnabled = false
            binding.nextButton.postDelayed(enableRetryRunnable, 5000)
            binding.barcodeImage.setImageBitmap(barcodeBitmap.get())
            binding.guideLayout.visibility = View.GONE
            binding.guideImage.visibility = View.GONE
            binding.guideText.text = Html.fromHtml(getString(R.string.barcode_guide))
            // Each call creates a new player, which releases itself when playback completes.
            MediaPlayer.create(context, R.raw.barcode_sound).apply {
                setOnCompletionListener { it.release() }
                start()
            }
        } else {
            // This reloads for a null or empty-string key.
            if (installKey.isNullOrEmpty()) {
                loadInstallKey()
            }
            MessageHelper.showMessage(context!!, R.string.barcode_not_ready)
        }
    }

    private fun showCancelDialog() {
        // The dialog is not cancelable, so it closes only through OK, which always calls
        // showBarcode.
        AlertDialog.Builder(context)
            .setTitle(R.string.barcode_dialog_title)
            .setMessage(Html.fromHtml(resources.getString(R.string.barcode_dialog_message)))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int -> showBarcode() }
            .show()
    }

    private fun onRetryClicked(v: View?) {
        if (isBarcodeShown) {
            // Passes the key that produced the displayed code.
            navigateTo(
                BarcodeServerConnectingFragment.newInstance(
                    installKey!!, networkType, wifi, staticIp
                )
            )
        } else {
            showCancelDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loading starts before inflation, so the bitmap may already be ready when the user first
        // taps.
        loadInstallKey()
        binding = BarcodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        // Dropping the pending runnable keeps it from touching the button after the view is gone.
        binding.nextButton.removeCallbacks(enableRetryRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.nextButton.setOnClickListener { v: View? -> onRetryClicked(v) }
    }

    companion object {
        private const val KEY_WIFI = "wifi"
        private const val KEY_PASSWORD = "password"
        private const val KEY_STATIC_IP = "staticIp"
        private const val KEY_NETWORK_TYPE = "networkType"

        /**
         * The network type is always stored, even when null. Other values are stored only when
         * non-null, and the lazy fields supply their defaults.
         */
        @JvmStatic
        fun newInstance(
            networkType: NetworkType?, wifiAP: WiFiAP?, password: String?,
            staticIP: StaticIP? = null, eapInfo: EapInfo? = null, apnInfo: ApnInfo? = null
        ): BarcodeFragment {
            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable(KEY_NETWORK_TYPE, networkType)
            if (wifiAP != null) {
                fragmentArgs.putParcelable(KEY_WIFI, wifiAP)
            }
            if (password != null) {
                fragmentArgs.putString(KEY_PASSWORD, password)
            }
            if (staticIP != null) {
                fragmentArgs.putParcelable(KEY_STATIC_IP, staticIP)
            }
            if (eapInfo != null) {
                fragmentArgs.putParcelable("eapInfo", eapInfo)
            }
            if (apnInfo != null) {
                fragmentArgs.putParcelable("apn", apnInfo)
            }

            val fragment = BarcodeFragment()
            fragment.arguments = fragmentArgs
            return fragment
        }
    }
}
