/*
 * Shows a message only when a direction change fails; success shows nothing.
 */
package com.milevo.toastcamui.player

import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.util.MessageHelper

class DirectionMessageListener(private val fragment: PlayerFragment, private val direction: Boolean?) {
    fun showDirectionMessage(success: Boolean) {
        if (!success) {
            // No message when the fragment has no context, as after detaching.
            if (fragment.context == null) {
                return
            }
            val helper = MessageHelper
            // direction must be non-null here; true picks the turn-on failure text, false the
            // turn-off one.
            val resId = if (direction!!) AppResources.StringIds.directionOnFailed else AppResources.StringIds.directionOffFailed
            helper.showMessage(fragment.context, resId)
        }
    }
}
