/*
 * Hosts the camera installation flow inside a title-bar layout that stays awake while it runs.
 * onCreate keeps the screen on and inflates the layout. It then hands DeviceInstallManager the
 * login and user ids, the content container id, the install key service and two callbacks, one
 * that opens the FAQ page and one that sets the bar title. Back presses go to the manager first,
 * and the activity finishes only when the manager declines them. Permission results go to
 * DiscoverManager, and a denied location or Bluetooth permission raises a toast.
 */
package com.milevo.toastcam.activity.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.milevo.toastcam.R
import com.milevo.toastcam.activity_v2.CustomerActivity
import com.milevo.toastcam.databinding.TitleBarBinding
import com.milevo.toastcam.net.cameraInstallKeyService
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.hardware.bluetooth.DiscoverManager
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamui.install.DeviceInstallManager

class AddCameraActivity : AppCompatActivity() {

    private lateinit var binding: TitleBarBinding

    /**
     * Passed to DeviceInstallManager as a callback, so the install screens can open
     * CustomerActivity on its FAQ page through the "type" extra.
     */
    private fun onCustomerCenter() {
        val intent = Intent(this, CustomerActivity::class.java)
        intent.putExtra("type", CustomerActivity.PAGE_TYPE_FAQ)
        startActivity(intent)
    }

    /**
     * A null title from the install flow falls back to the add_camera string, so the bar shows
     * either the flow's title or that default.
     */
    private fun onTitleChange(title: String?) {
        binding.tvTitle.text = title ?: getString(R.string.add_camera)
    }

    override fun onBackPressed() {
        // true means the install flow consumed the back press, and the activity stays open; only
        // false closes it.
        when (DeviceInstallManager.handleBack()) {
            true -> {}
            false -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = TitleBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title bar's back icon reuses onBackPressed, so it goes through the same
        // DeviceInstallManager check as the system back key.
        findViewById<View>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }

        // The container id refers to a view in the layout set just above, and the two function
        // references let the flow reach back into this activity.
        DeviceInstallManager.startInstall(
            UserConfig.getLoginId(this),
            UserConfig.getUserId(this),
            this,
            R.id.view_content_area,
            API.cameraInstallKeyService(),
            ::onCustomerCenter,
            ::onTitleChange
        )
    }

    /**
     * Paired with startInstall in onCreate, and called before super.onDestroy while the activity
     * is still passed in whole.
     */
    override fun onDestroy() {
        DeviceInstallManager.release(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // arrayOf(*permissions) copies the Array<out String> into a new Array<String> for
        // DiscoverManager.
        DiscoverManager.onRequestPermissionsResult(
            this,
            requestCode,
            arrayOf(*permissions),
            grantResults
        )

        // Walks the results by index so each denial can be matched to its permission name; idx <
        // permissions.size keeps the lookup inside the permissions array.
        grantResults.forEachIndexed { idx, result ->
            if (result == PackageManager.PERMISSION_DENIED) {
                if (idx < permissions.size &&
                    permissions[idx] == Manifest.permission.ACCESS_FINE_LOCATION) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.toast_location_permission_deny),
                        Toast.LENGTH_SHORT
                    ).show()
                    // A return inside the inline forEachIndexed lambda leaves
                    // onRequestPermissionsResult itself. If location is denied first and Bluetooth
                    // scan second, only the location toast appears.
                    return
                } else if (
                    idx < permissions.size &&
                    permissions[idx] == Manifest.permission.BLUETOOTH_SCAN ||
                    permissions[idx] == Manifest.permission.BLUETOOTH_CONNECT ||
                    permissions[idx] == Manifest.permission.BLUETOOTH_ADVERTISE
                ) {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.toast_bluetooth_disabled),
                                Toast.LENGTH_SHORT
                            ).show()
                    // Same non-local return as above, so at most one toast shows per permission
                    // result.
                    return
                }
            }
        }
    }

    
}
