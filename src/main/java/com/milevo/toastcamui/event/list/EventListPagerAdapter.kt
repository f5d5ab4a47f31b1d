/*
 * Feeds a pager one EventListFragment per hour of a single day. The page order and count come from
 * the hour list given to updateItems. Each page's fragment and title are looked up through
 * indices, which maps a page position to an hour from 0 to 23.
 */
package com.milevo.toastcamui.event.list

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamui.R

class EventListPagerAdapter(
    private val camera: Camera,
    private val shopId: String?,
    private val hasSound: Boolean,
    private val timeZone: String,
    resources: Resources,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Resolved once at construction. Position n holds the label for hour n, so every value in
     * indices must lie in 0 to 23.
     */
    private val titles = listOf(
        resources.getString(R.string.event_list_hour_0),
        resources.getString(R.string.event_list_hour_1),
        resources.getString(R.string.event_list_hour_2),
        resources.getString(R.string.event_list_hour_3),
        resources.getString(R.string.event_list_hour_4),
        resources.getString(R.string.event_list_hour_5),
        resources.getString(R.string.event_list_hour_6),
        resources.getString(R.string.event_list_hour_7),
        resources.getString(R.string.event_list_hour_8),
        resources.getString(R.string.event_list_hour_9),
        resources.getString(R.string.event_list_hour_10),
        resources.getString(R.string.event_list_hour_11),
        resources.getString(R.string.event_list_hour_12),
        resources.getString(R.string.event_list_hour_13),
        resources.getString(R.string.event_list_hour_14),
        resources.getString(R.string.event_list_hour_15),
        resources.getString(R.string.event_list_hour_16),
        resources.getString(R.string.event_list_hour_17),
        resources.getString(R.string.event_list_hour_18),
        resources.getString(R.string.event_list_hour_19),
        resources.getString(R.string.event_list_hour_20),
        resources.getString(R.string.event_list_hour_21),
        resources.getString(R.string.event_list_hour_22),
        resources.getString(R.string.event_list_hour_23)
    )
    /**
     * Maps page position to hour. For example, after updateItems(listOf(9, 13, 20), t) there are
     * three pages, and position 1 is hour 13 with the title titles[13].
     */
    private val indices = mutableListOf<Int>()
    private var timestamp: Long = 0

    override fun getCount() = indices.size

    /**
     * Every page gets the same timestamp, the one from the last updateItems call.
     */
    override fun getItem(position: Int): EventListFragment {
        return EventListFragment.newInstance(
            camera,
            indices[position],
            timestamp,
            timeZone,
            shopId,
            hasSound
        )
    }

    fun getIndexAt(position: Int) = indices[position]

    override fun getPageTitle(position: Int): CharSequence {
        return titles[indices[position]]
    }

    /**
     * Replaces the hours wholesale. Until this is first called, the adapter has no pages and
     * timestamp is 0.
     */
    fun updateItems(
        list: List<Int>,
        timestamp: Long
    ) {
        indices.clear()
        indices.addAll(list)
        this.timestamp = timestamp
    }
}
