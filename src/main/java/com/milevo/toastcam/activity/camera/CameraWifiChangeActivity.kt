/*
 * Reuses the device install flow to move a camera, identified by cameraId and serialNo, to another
 * Wi-Fi network under a fixed change_wifi title. Callers build the launch intent with
 * createIntent, and the extras are read lazily from it. The stored connect type picks the first
 * screen: CameraBluetoothFragment for Bluetooth, LanChangePrepareFragment otherwise. A fragment
 * interceptor, set before startInstall, swaps generic install screens for their LAN-change
 * versions and closes the activity at steps this flow has no use for. It marks RESULT_OK once
 * DoneFragment is reached.
 */
package com.milevo.toastcam.activity.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcam.R
import com.milevo.toastcam.activity_v2.CustomerActivity
import com.milevo.toastcam.net.cameraInstallKeyService
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamui.install.DeviceInstallManager
import com.milevo.toastcamui.install.fragment.BaseInstallFragment
import com.milevo.toastcamui.install.fragment.DoneFragment
import com.milevo.toastcamui.install.fragment.LanChangePrepareFragment
import com.milevo.toastcamui.install.fragment.LanChangeWiFiConformFragment
import com.milevo.toastcamui.install.fragment.LanChangeWiFiListFragment
import com.milevo.toastcamui.install.fragment.camera.BarcodeWiFiConformFragment
import com.milevo.toastcamui.install.fragment.camera.BarcodeWiFiListFragment
import com.milevo.toastcamui.install.fragment.camera.CameraBluetoothFragment
import com.milevo.toastcamui.install.fragment.camera.CameraConnectionSelectFragment
import com.milevo.toastcamui.install.fragment.camera.CameraDeviceListFragment
import com.milevo.toastcamui.install.fragment.model.ConnectType
import com.milevo.toastcamui.install.fragment.model.EapInfo
import com.milevo.toastcamui.install.fragment.model.GenerationType
import java.io.Serializable

class CameraWifiChangeActivity : AppCompatActivity(), LifecycleObserver {

    /**
     * Keys shared by createIntent and the lazy readers; "connectType" is written as a literal in
     * both places instead.
     */
    companion object {
        private const val EXTRA_GENERATION_TYPE = "generationType"
        private const val EXTRA_CAMERA_ID = "cameraId"
        private const val EXTRA_SERIAL_NO = "serialNo"

        @JvmStatic
        fun createIntent(
            activity: Activity,
            generationType: GenerationType,
            cameraId: String,
            serialNo: String,
            type: ConnectType
        ) : Intent {
            return Intent(activity, CameraWifiChangeActivity::class.java).apply {
                putExtra(EXTRA_GENERATION_TYPE, generationType as Serializable)
                putExtra(EXTRA_CAMERA_ID, cameraId)
                putExtra(EXTRA_SERIAL_NO, serialNo)
                putExtra("connectType", type.value)
            }
        }

    }

    /**
     * Read on first use; the cast and the !! operators throw if the activity was started without
     * all of createIntent's extras.
     */
    private val generationType by lazy { intent.getSerializableExtra(EXTRA_GENERATION_TYPE) as GenerationType }
    private val cameraId by lazy { intent.getStringExtra(EXTRA_CAMERA_ID)!! }
    private val serialNo by lazy { intent.getStringExtra(EXTRA_SERIAL_NO)!! }
    /**
     * A plain string, compared with ConnectType.BLUETOOTH.value both in the interceptor and when
     * choosing the first screen.
     */
    private val type by lazy { intent.getStringExtra("connectType")!! }

    override fun onBackPressed() {
        // true means the manager handled the back press, so the activity stays open.
        val hasInterceptor = DeviceInstallManager.handleBack()

        if (!hasInterceptor) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_lan_change)

        findViewById<TextView>(R.id.tv_title).text = getString(R.string.change_wifi)

        findViewById<View>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // Receives the screen the flow is about to show and returns the one to show instead. Here
        // null is returned only right after finish().
        DeviceInstallManager.setFragmentInterceptor { current: BaseInstallFragment?, next: BaseInstallFragment ->
            when (next) {
                is CameraDeviceListFragment -> {
                    // For Bluetooth, the device-list step becomes the Bluetooth screen for this
                    // cameraId; for any other type the activity simply closes.
                    if (type == ConnectType.BLUETOOTH.value) {
                        CameraBluetoothFragment.create(cameraId)
                    } else {
                        finish()
                        null
                    }
                }
                is BarcodeWiFiListFragment -> {
                    // The barcode Wi-Fi list becomes the LAN-change list for the same generation
                    // type.
                    LanChangeWiFiListFragment.Factory.newInstance(generationType)
                }
                is BarcodeWiFiConformFragment -> {
                    // Carries the user's choice over from the replaced fragment. The "wifi"
                    // argument must be present or !! throws, while the password and EAP info may
                    // be null.
                    LanChangeWiFiConformFragment.Factory.newInstance(
                        generationType,
                        DeviceType.CAMERA,
                        cameraId,
                        serialNo,
                        next.arguments?.getParcelable<WiFiAP>("wifi")!!,
                        next.arguments?.getString("wifiPassword"),
                        next.arguments?.getParcelable<EapInfo>("eapInfo")
                    )
                }
                is CameraConnectionSelectFragment -> {
                    // Reaching the connection-type choice ends this activity without setting a
                    // result here.
                    finish()
                    null
                }
                is DoneFragment -> {
                    // The result is set before the done screen is shown, so the caller gets
                    // RESULT_OK even if the user then leaves with back.
                    setResult(Activity.RESULT_OK)
                    next
                }
                else -> { next }
            }
        }

        // Same call as a fresh install, plus a ninth argument giving the starting screen chosen
        // from the connect type.
        DeviceInstallManager.startInstall(
            UserConfig.getLoginId(this),
            UserConfig.getUserId(this),
            this,
            R.id.container,
            API.cameraInstallKeyService(),
            ::onCustomerCenter,
            ::onTitleChange,
            if (type == ConnectType.BLUETOOTH.value)
                CameraBluetoothFragment.create(cameraId)
            else
            LanChangePrepareFragment.create(
                generationType,
                DeviceType.CAMERA,
                cameraId
            )
        )
    }

    /**
     * Callback for the install screens; opens CustomerActivity on its FAQ page.
     */
    private fun onCustomerCenter() {
        val intent = Intent(this, CustomerActivity::class.java)
        intent.putExtra("type", CustomerActivity.PAGE_TYPE_FAQ)
        startActivity(intent)
    }

    // The title is fixed in onCreate, so title changes are ignored here.
    private fun onTitleChange(title: String?) {
    }

    /**
     * Paired with startInstall in onCreate, releasing before super.onDestroy.
     */
    override fun onDestroy() {
        DeviceInstallManager.release(this)
        super.onDestroy()
    }

    /**
     * Only forwards results to DiscoverManager; no toast is shown here for a denied permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        DiscoverManager.onRequestPermissionsResult(
            this,
            requestCode,
            arrayOf(*permissions),
            grantResults
        )
    }
    
}
