/*
 * Reloads by calling startPlayback with true on the player fragment.
 */
package com.milevo.toastcamui.player

class PlayLimitReloadAction(private val fragment: PlayerFragment) {
    fun reloadPlayer() {
        fragment.startPlayback(true)
    }
}
