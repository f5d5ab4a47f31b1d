/*
 * Reads the view model store from a lazily resolved owner, resolving it on first call; a non-owner
 * value fails the cast.
 */
package com.milevo.toastcamui.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazyOwner: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = lazyOwner.value as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
