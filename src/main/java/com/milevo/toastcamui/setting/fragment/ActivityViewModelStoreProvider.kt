/*
 * Returns a lambda that reads the host activity's view model store when invoked, not when this
 * function runs.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun ActivityViewModelStoreProvider(
    fragment: Fragment
): () -> ViewModelStore {
    return { fragment.requireActivity().viewModelStore }
}
