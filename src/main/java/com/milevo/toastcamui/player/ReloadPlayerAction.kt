package com.milevo.toastcamui.player

class ReloadPlayerAction(private val fragment: PlayerFragment) {
    fun reloadPlayer() {
        // Restarts default playback, always passing true as force.
        fragment.startPlayback(true)
    }
}
