/*
 * Returns a lambda that resolves the lazy owner on first call and yields its view model store; a
 * non-owner value throws ClassCastException.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun FragmentViewModelStoreProvider(
    ownerLazy: Lazy<*>
): () -> ViewModelStore {
    return { (ownerLazy.value as ViewModelStoreOwner).viewModelStore }
}
