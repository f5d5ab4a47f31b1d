/*
 * Resolves view model creation extras from an explicit producer or from a lazily resolved owner.
 */
package com.milevo.toastcamui.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins, so the owner is resolved only when there is none.
        extrasProducer?.let { it() }?.let { return it }
        // The cast throws if the lazy value is not a ViewModelStoreOwner.
        val ownerViewModel = owner.value as ViewModelStoreOwner
        val parentViewModel = ownerViewModel as? HasDefaultViewModelProviderFactory
        // Owners without default extras fall back to empty extras
        val extras = parentViewModel?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        return extras
    }
}
