/*
 * Starts the given intent from the settings fragment as an (Intent) -> Unit callback.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Intent

internal class ReturnToHomeLauncher(
    private val fragment: CameraSettingFragment
) : (Intent) -> Unit {

    private fun launchReturnToHome(intent: Intent) {
        // Started without a request code, so no result comes back to the fragment.
        fragment.startActivity(intent)
    }

    override fun invoke(intent: Intent) {
        launchReturnToHome(intent)
    }
}
