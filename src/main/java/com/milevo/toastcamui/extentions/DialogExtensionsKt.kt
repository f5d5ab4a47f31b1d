/*
 * Shows dialogs without crashing when the host window or fragment state is no longer usable: each
 * helper does nothing on a null receiver and silently drops BadTokenException and
 * IllegalStateException from the show call.
 */
package com.milevo.toastcamui.extentions

import android.app.AlertDialog
import android.app.Dialog
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Any other exception still propagates to the caller.
 */
fun AlertDialog.Builder?.showBuilderSafely() {
    if (null != this) {
        try {
            show()
        } catch (badTokenException: WindowManager.BadTokenException) {
        } catch (exception: IllegalStateException) {
        }
    }
}

fun Dialog?.showDialogSafely() {
    if (null != this) {
        try {
            show()
        } catch (badTokenException: WindowManager.BadTokenException) {
        } catch (exception: IllegalStateException) {
        }
    }
}

/**
 * A swallowed failure leaves the fragment unshown with no signal to the caller.
 */
fun DialogFragment?.showFragmentSafely(fragmentManager: FragmentManager, tag: String?) {
    if (null != this) {
        try {
            show(fragmentManager, tag)
        } catch (badTokenException: WindowManager.BadTokenException) {
        } catch (exception: IllegalStateException) {
        }
    }
}
