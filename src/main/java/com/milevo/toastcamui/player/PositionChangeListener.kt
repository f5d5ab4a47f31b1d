/*
 * Forwards each position change into the view model's playbackTime value.
 */
package com.milevo.toastcamui.player

class PositionChangeListener(private val viewModel: PlayerFragmentViewModel) {
    fun onPositionChanged(position: Long) {
        viewModel.playbackTime.setValue(position)
    }
}
