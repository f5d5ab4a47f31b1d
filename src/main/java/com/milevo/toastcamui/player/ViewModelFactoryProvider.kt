/*
 * Picks the view model factory: the lazily resolved owner's default factory, else the fragment's
 * own default factory.
 */
package com.milevo.toastcamui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: Fragment, private val owner: Lazy<*>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws ClassCastException if the owner is not a ViewModelStoreOwner.
        val storeOwner = owner.value as ViewModelStoreOwner
        val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
        factoryOwner?.defaultViewModelProviderFactory?.let { return it }
        // Used when the owner offers no default factory.
        return fragment.defaultViewModelProviderFactory
    }
}
