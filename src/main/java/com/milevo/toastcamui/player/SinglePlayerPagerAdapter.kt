package com.milevo.toastcamui.player

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.T_2

class SinglePlayerPagerAdapter(fragmentManager: FragmentManager) : T_2(fragmentManager) {

    override fun e() = 1
    /**
     * Position is ignored. The only page gets null info, a null id and singleMode false.
     */
    override fun v(position: Int) = PlayerFragment.newInstance(null, null, false)
}
