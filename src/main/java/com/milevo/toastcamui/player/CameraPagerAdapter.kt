package com.milevo.toastcamui.player

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.T_2
import com.milevo.toastcamui.player.model.CameraInfo

class CameraPagerAdapter(fragmentManager: FragmentManager, val cameraId: String? = null, val singleMode: Boolean) : T_2(fragmentManager) {

    private val cameras = mutableListOf<CameraInfo>()

    override fun e(): Int = cameras.size
    /**
     * Every page shares cameraId and singleMode. Only the CameraInfo varies.
     */
    override fun v(position: Int): PlayerFragment = cameras[position].let { cameraInfo -> PlayerFragment.newInstance(cameraInfo, cameraId, singleMode) }

    fun setCameras(list: List<CameraInfo>) {
        // Entries are copied, so later changes to the caller's list are not seen.
        cameras.clear()
        cameras.addAll(list)
        l()
    }
}
