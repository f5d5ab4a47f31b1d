package com.milevo.toastcamui.player

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SinglePlayerPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount() = 1
    /**
     * Position is ignored. The only page gets null info, a null shop id and hasSound false.
     */
    override fun getItem(position: Int) = PlayerFragment.newInstance(null, null, false)
}
