/*
 * A singleton taking only a context and an intent launcher; the empty body launches nothing.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent

// Default handler: does nothing.
internal object CreateLocationAuthorityIntent : (Context, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, launcher: (Intent) -> Unit) {
    }
}
