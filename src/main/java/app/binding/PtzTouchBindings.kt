/*
 * Attaches a touch listener that reports press and release of a PTZ direction control to the bound
 * callback.
 */
package app.binding

import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.ptz.PtzViewModel

object PtzTouchBindings {

    @BindingAdapter(
        requireAll = true,
        value = ["binding:direction", "binding:onPTZListener"])
    @JvmStatic
    fun View.bindPtzTouchListener(
        direction: PtzViewModel.Direction,
        callback: (direction: PtzViewModel.Direction, isStop: Boolean) -> Unit
    ) {
        // Starts as stopped, and the callback fires only when the stop state flips: ACTION_DOWN
        // sends (direction, false), MOVE events send nothing, and ACTION_UP or ACTION_CANCEL send
        // (direction, true).
        var isStop = true
        setOnTouchListener { _: View, event: MotionEvent ->
            if (isStop != (event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL)
            ) {
                isStop = event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                callback.invoke(direction, event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL)
            }
            // Returning false leaves the event unconsumed for the view's own touch handling.
            false
        }
    }
}
