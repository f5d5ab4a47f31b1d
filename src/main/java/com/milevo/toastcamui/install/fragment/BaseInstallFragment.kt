/*
 * Root of every install screen: by default it inflates whatever getLayoutId() returns. Moving
 * between screens goes through the shared DeviceInstallManager.navigateTo rather than this
 * fragment's own fragment manager. Subclasses supply the layout and the next step, and the exit
 * dialog stays off unless they enable it.
 */
package com.milevo.toastcamui.install.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.milevo.toastcamui.install.DeviceInstallManager

abstract class BaseInstallFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun setLayoutId(layoutId: Int)

    abstract fun getLayoutId(): Int

    abstract fun createNextFragment(): BaseInstallFragment?

    open fun shouldShowExitDialog(): Boolean {
        // Callers are expected to check this before calling showExitDialog, which does nothing
        // here.
        return false
    }

    open fun showExitDialog() {
    }

    fun navigateTo(fragment: BaseInstallFragment) {
        DeviceInstallManager.navigateTo(fragment)
    }
}
