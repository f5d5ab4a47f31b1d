package com.milevo.toastcamui.player

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.milevo.toastcamui.player.model.CameraInfo

class CameraPagerAdapter(fragmentManager: FragmentManager, val shopId: String? = null, val hasSound: Boolean) : FragmentStatePagerAdapter(fragmentManager) {

    private val cameras = mutableListOf<CameraInfo>()

    override fun getCount(): Int = cameras.size
    /**
     * Every page shares shopId and hasSound. Only the CameraInfo varies.
     */
    override fun getItem(position: Int): PlayerFragment = cameras[position].let { cameraInfo -> PlayerFragment.newInstance(cameraInfo, shopId, hasSound) }

    fun setCameras(list: List<CameraInfo>) {
        // Entries are copied, so later changes to the caller's list are not seen.
        cameras.clear()
        cameras.addAll(list)
        notifyDataSetChanged()
    }
}
