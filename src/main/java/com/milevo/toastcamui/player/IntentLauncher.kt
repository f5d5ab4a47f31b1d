/*
 * Launches the given intent from the player fragment, expecting a result under request code 1024.
 */
package com.milevo.toastcamui.player

import android.content.Intent

class IntentLauncher(private val fragment: PlayerFragment) {
    fun launchIntentForResult(intent: Intent) {
        fragment.startActivityForResult(intent, 1024)
    }
}
