/*
 * A singleton taking a context, an error message string and an intent launcher; nothing is built
 * and the launcher stays unused.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent

// Default handler: does nothing.
internal object CreateDoorlockErrorIntent : (Context, String, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, errorMessage: String, launcher: (Intent) -> Unit) {
    }
}
