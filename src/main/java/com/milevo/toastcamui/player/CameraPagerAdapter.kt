package com.milevo.toastcamui.player

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.milevo.toastcamui.player.model.CameraInfo

class CameraPagerAdapter(fragmentManager: FragmentManager, val shopId: String? = null, val hasSound: Boolean) : FragmentStatePagerAdapter(fragmentManager) {

    private val cameras = mutableListOf<CameraInfo>()
    private var camerasChanged = false

    override fun getCount(): Int = cameras.size

    // Pages are made again only when the list holds other cameras; an updated camera keeps its page.
    override fun getItemPosition(`object`: Any): Int =
        if (camerasChanged) PagerAdapter.POSITION_NONE else PagerAdapter.POSITION_UNCHANGED

    /**
     * Every page shares shopId and hasSound. Only the CameraInfo varies.
     */
    override fun getItem(position: Int): PlayerFragment = cameras[position].let { cameraInfo -> PlayerFragment.newInstance(cameraInfo, shopId, hasSound) }

    fun setCameras(list: List<CameraInfo>) {
        // Entries are copied, so later changes to the caller's list are not seen.
        camerasChanged = cameras.map { it.info.id } != list.map { it.info.id }
        cameras.clear()
        cameras.addAll(list)
        notifyDataSetChanged()
    }
}
