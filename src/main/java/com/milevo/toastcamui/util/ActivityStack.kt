package com.milevo.toastcamui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The open activities, oldest first, plus the soft-keyboard helpers the screens share.
 */
object ActivityStack {
    private val stack = mutableListOf<Activity>()

    @JvmStatic
    fun getInstance(): ActivityStack = this

    fun push(activity: Activity) {
        stack.remove(activity)
        stack += activity
    }

    fun remove(activity: Activity) {
        stack.remove(activity)
    }

    @JvmStatic
    fun removeStack(activity: Activity) = remove(activity)

    /** Finishes every activity on the stack and empties it. */
    fun finishAll() {
        val open = stack.toList()
        stack.clear()
        open.forEach { if (!it.isFinishing) it.finish() }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
