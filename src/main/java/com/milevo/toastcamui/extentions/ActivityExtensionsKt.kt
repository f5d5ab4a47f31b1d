/*
 * Lets an activity watch the system auto-rotate setting: registerRotationObserver creates,
 * registers and returns the observer, and the caller keeps that instance to hand to
 * unregisterContentObserver2 later, which ignores null.
 */
package com.milevo.toastcamui.extentions

import android.app.Activity
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

fun Activity.unregisterContentObserver2(observer: ContentObserver?) {
    if (observer != null) {
        contentResolver.unregisterContentObserver(observer)
    }
}

fun Activity.registerRotationObserver(callBack: () -> Unit): ContentObserver {
    // The no-argument Handler binds to the calling thread's Looper, so callBack runs on that
    // thread, which must have one.
    return object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            callBack()
        }

        override fun deliverSelfNotifications(): Boolean {
            return true
        }
    }.also {
        // false: only the exact setting URI triggers, not its descendants.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            it
        )
    }
}
