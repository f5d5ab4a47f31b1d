/*
 * Returns a lambda that fetches the host activity's default view model factory on each call,
 * throwing if the fragment is detached.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal fun ActivityViewModelFactoryProvider(
    fragment: Fragment
): () -> ViewModelProvider.Factory {
    return { fragment.requireActivity().defaultViewModelProviderFactory }
}
