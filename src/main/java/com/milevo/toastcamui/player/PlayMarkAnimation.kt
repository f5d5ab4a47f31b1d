/*
 * Flashes an image view as a mark that fades while growing to 1.5 times its size over 500 ms,
 * visible only while it runs.
 */
package com.milevo.toastcamui.player

import android.view.View
import android.widget.ImageView

fun ImageView.playMarkAnimation() {
    // Resets alpha and scale so each call starts from the full view.
    alpha = 1f
    scaleX = 1f
    scaleY = 1f
    animate()
            .alpha(0f)
            .scaleX(1.5f)
            .scaleY(1.5f)
            .setDuration(500)
            .withStartAction { onAnimationStart(this) }
            .withEndAction { onAnimationEnd(this) }
            .withLayer()
}

private fun onAnimationStart(imageView: ImageView) {
    imageView.visibility = View.VISIBLE
}

private fun onAnimationEnd(imageView: ImageView) {
    imageView.visibility = View.INVISIBLE
}
