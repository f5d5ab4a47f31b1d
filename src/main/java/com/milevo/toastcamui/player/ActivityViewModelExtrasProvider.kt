/*
 * Returns the producer's extras when one is given, otherwise the host activity's default creation
 * extras.
 */
package com.milevo.toastcamui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // requireActivity throws when the fragment has no activity.
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
