/*
 * Builds a lambda that returns the caller's extras when the producer is non-null and yields
 * non-null, otherwise the host activity's default creation extras.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun ActivityViewModelExtrasProvider(
    extrasProducer: (() -> CreationExtras?)?,
    fragment: Fragment
): () -> CreationExtras {
    return {
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
