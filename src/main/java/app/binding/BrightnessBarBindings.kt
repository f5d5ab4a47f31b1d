/*
 * Data-binding adapter that assigns the layout's Float lambda as the BrightnessBar's
 * onChangedListener.
 */
package app.binding

import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.player.view.BrightnessBar

object BrightnessBarBindings {

    @JvmStatic
    @BindingAdapter("binding:onChangedListener")
    fun BrightnessBar.bindOnChangedListener(listener: (Float) -> Unit) {
        onChangedListener = listener
    }
}
