/*
 * A singleton taking a context, a time zone string and an intent launcher; its empty body launches
 * nothing.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.Context
import android.content.Intent

// Default handler: does nothing.
internal object CreateTimeZoneIntent : (Context, String, (Intent) -> Unit) -> Unit {
    override fun invoke(ctx: Context, tz: String, launcher: (Intent) -> Unit) {
    }
}
