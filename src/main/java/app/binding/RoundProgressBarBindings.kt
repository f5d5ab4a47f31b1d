/*
 * Data-binding adapters that pass progress, foreground color and background color from a layout
 * straight to the matching RoundProgressBar setters, with no conversion or checks.
 */
package app.binding

import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.widget.RoundProgressBar

object RoundProgressBarBindings {

    @JvmStatic
    @BindingAdapter("binding:progress")
    fun bindProgress(progressBar: RoundProgressBar, progress: Float) {
        progressBar.setProgress(progress)
    }

    @JvmStatic
    @BindingAdapter("binding:color")
    fun bindColor(progressBar: RoundProgressBar, color: Int) {
        progressBar.setColor(color)
    }

    @JvmStatic
    @BindingAdapter("binding:bgColor")
    fun bindBgColor(progressBar: RoundProgressBar, color: Int) {
        progressBar.setBgColor(color)
    }
}
