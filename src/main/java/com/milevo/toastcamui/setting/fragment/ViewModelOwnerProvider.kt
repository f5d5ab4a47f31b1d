/*
 * Adapts an untyped owner producer, casting each result to ViewModelStoreOwner; any other type
 * throws ClassCastException.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal fun ViewModelOwnerProvider(ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    return { ownerProducer() as ViewModelStoreOwner }
}
