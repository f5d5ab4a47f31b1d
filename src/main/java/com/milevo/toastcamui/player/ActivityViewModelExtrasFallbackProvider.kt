/*
 * Supplies view model creation extras, preferring the optional producer's result.
 */
package com.milevo.toastcamui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasFallbackProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.let { factory ->
            factory()?.let { return it }
        }
        // Reached when there is no producer or it returns null; requireActivity throws if the
        // fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
