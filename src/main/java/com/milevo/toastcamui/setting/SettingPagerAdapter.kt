/*
 * Supplies the pages of the settings pager from a fixed list of SettingTab values, one page per
 * entry, each titled by its tab's titleResId. The list is taken at construction and never changes,
 * so a different tab list needs a new adapter.
 */
package com.milevo.toastcamui.setting

import android.content.res.Resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.milevo.toastcamcore.net.DeviceType
import com.milevo.toastcamcore.net.model.Network
import com.milevo.toastcamui.setting.fragment.CameraNetworkSettingFragment
import com.milevo.toastcamui.setting.fragment.CameraSettingFragment

class SettingPagerAdapter(
    private val cameraId: String,
    private val serialNo: String,
    private val settingTabs: List<SettingTab>,
    private val resources: Resources,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, 1) { // 1: only the current fragment is resumed

    override fun getCount(): Int {
        return settingTabs.size
    }

    /**
     * The NETWORK tab gets the network fragment built with Network.NONE and DeviceType.CAMERA.
     * Every other tab gets a CameraSettingFragment for that tab.
     */
    override fun getItem(position: Int): Fragment {
        if(settingTabs[position] == SettingTab.NETWORK) {
            return CameraNetworkSettingFragment.newInstance(
                cameraId, serialNo, Network.NONE, DeviceType.CAMERA)
        }
        return CameraSettingFragment.newInstance(settingTabs[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return resources.getString(settingTabs[position].titleResId)
    }
}
