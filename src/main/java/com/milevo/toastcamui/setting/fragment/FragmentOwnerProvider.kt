/*
 * Wraps the given fragment in a lambda that always returns that instance.
 */
package com.milevo.toastcamui.setting.fragment

import androidx.fragment.app.Fragment

internal fun FragmentOwnerProvider(fragment: Fragment): () -> Fragment {
    return { fragment }
}
