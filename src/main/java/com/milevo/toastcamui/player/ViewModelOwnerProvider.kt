/*
 * Casts the producer's result to a ViewModelStoreOwner; a null or other result throws at
 * invocation.
 */
package com.milevo.toastcamui.player

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
