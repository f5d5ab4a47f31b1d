package seek

import android.view.MotionEvent
import kotlin.math.hypot

object PinchUtils {
    /** Distance in pixels between the first two pointers of the event. */
    fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
}
