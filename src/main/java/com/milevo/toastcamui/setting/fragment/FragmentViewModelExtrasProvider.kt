/*
 * Builds a lambda yielding creation extras for a fragment-scoped view model, preferring the
 * producer's extras over those of the lazily resolved owner.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal fun FragmentViewModelExtrasProvider(
    extrasProducer: (() -> CreationExtras?)?,
    ownerLazy: Lazy<*>
): () -> CreationExtras {
    return {
        // The lazy owner is read only when the producer is null or returns null; a value that is
        // not a ViewModelStoreOwner throws ClassCastException.
        extrasProducer?.invoke() ?: (ownerLazy.value as ViewModelStoreOwner).let {
            // An owner without a default factory contributes CreationExtras.Empty.
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }
}
