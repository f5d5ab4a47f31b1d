/*
 * Data-binding adapter forwarding a layout's swipeable flag to SwipeableViewPager.setSwipeable.
 */
package app.binding

import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.widget.SwipeableViewPager

object SwipeableViewPagerBindings {

    @JvmStatic
    @BindingAdapter("binding:swipeable")
    fun bindSwipeable(pager: SwipeableViewPager, swipeable: Boolean) {
        pager.setSwipeable(swipeable)
    }
}
