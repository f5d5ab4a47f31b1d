/*
 * Returns the host activity's view model store, so view models created through it are scoped to
 * the activity rather than the fragment.
 */
package com.milevo.toastcamui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFallbackProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
