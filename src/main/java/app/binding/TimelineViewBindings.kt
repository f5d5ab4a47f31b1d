/*
 * Data-binding adapters that hand a TimelineView its event color map, the set of events to show
 * and the set to ignore, each passed unchanged to the view's setter.
 */
package app.binding

import androidx.databinding.BindingAdapter
import com.milevo.toastcamui.player.view.timeline.TimelineView

object TimelineViewBindings {

    @JvmStatic
    @BindingAdapter("binding:colorMap")
    fun bindEventColorMap(
        view: TimelineView,
        map: Map<String, Int>
    ) {
        view.setEventColorMap(map)
    }

    @JvmStatic
    @BindingAdapter("binding:visibleSet")
    fun bindVisibleEventSet(
        view: TimelineView,
        set: Set<String>
    ) {
        view.setVisibleEventSet(set)
    }

    @JvmStatic
    @BindingAdapter("binding:ignoredSet")
    fun bindIgnoredEventSet(
        view: TimelineView,
        set: Set<String>
    ) {
        view.setIgnoredEventSet(set)
    }
}
