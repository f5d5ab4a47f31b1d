package com.milevo.toastcamui.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar

/**
 * Shows toasts, message dialogs, progress, bottom sheets and date/time pickers. Dialogs it opens
 * are remembered so clearMessages() can close them all at once.
 */
class MessageHelper {

    /** One row of a bottom sheet: an optional icon and its text. */
    data class BottomSheetItem(val drawableId: Int?, val message: String)

    companion object {
        @JvmStatic
        val instance: Companion
            get() = this

        private val dialogs = mutableListOf<Dialog>()
        private var progress: Dialog? = null

        private fun isAlive(context: Context?): Boolean =
            context != null && (context !is Activity || !context.isFinishing)

        private fun track(dialog: Dialog) {
            dialogs += dialog
            dialog.setOnDismissListener { dialogs -= dialog }
        }

        /** Shows [message] in a dialog on an activity, or as a toast otherwise. */
        @JvmStatic
        fun showMessage(context: Context?, message: String?) {
            if (!isAlive(context) || message.isNullOrEmpty()) return
            if (context is Activity) {
                val dialog = AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                track(dialog)
                dialog.show()
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun showMessage(context: Context?, resId: Int) {
            if (!isAlive(context)) return
            showMessage(context, context!!.getString(resId))
        }

        @JvmStatic
        fun showMessageRes(context: Context?, resId: Int) = showMessage(context, resId)

        @JvmStatic
        fun show(context: Context?, message: String?) = showMessage(context, message)

        @JvmStatic
        fun show(context: Context?, resId: Int) = showMessage(context, resId)

        @JvmStatic
        fun showText(context: Context?, text: String?) = showMessage(context, text)

        @JvmStatic
        fun showTextMessage(context: Context?, text: String?) = showMessage(context, text)

        @JvmStatic
        fun showToast(context: Context?, resId: Int) {
            if (!isAlive(context)) return
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showToastMessage(context: Context?, message: String?) {
            if (!isAlive(context) || message.isNullOrEmpty()) return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /** Shows one progress dialog (replacing any shown before), with an optional message. */
        @JvmStatic
        @JvmOverloads
        fun showProgress(context: Context?, resId: Int? = null) {
            hideProgress()
            if (!isAlive(context)) return
            @Suppress("DEPRECATION")
            val dialog = ProgressDialog(context)
            if (resId != null) dialog.setMessage(context!!.getString(resId))
            dialog.setCancelable(false)
            progress = dialog
            track(dialog)
            dialog.show()
        }

        @JvmStatic
        fun hideProgress() {
            progress?.let { if (it.isShowing) it.dismiss() }
            progress = null
        }

        /** Closes every dialog this helper has open, the progress dialog included. */
        @JvmStatic
        fun clearMessages() {
            hideProgress()
            dialogs.toList().forEach { if (it.isShowing) it.dismiss() }
            dialogs.clear()
        }

        /**
         * Lists [items] in a bottom sheet. A tap calls [onSelected] with the item and a controller;
         * controller(true) closes the sheet.
         */
        @JvmStatic
        fun showBottomSheet(
            context: Context,
            items: List<BottomSheetItem>,
            onSelected: (BottomSheetItem?, (Boolean) -> Unit) -> Unit,
        ) {
            if (!isAlive(context)) return
            val sheet = BottomSheetDialog(context)
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            items.forEach { item ->
                val row = TextView(context).apply {
                    text = item.message
                    gravity = Gravity.CENTER_VERTICAL
                    compoundDrawablePadding = padding
                    setPadding(padding, padding, padding, padding)
                    setCompoundDrawablesWithIntrinsicBounds(item.drawableId ?: 0, 0, 0, 0)
                    setOnClickListener {
                        onSelected(item) { close -> if (close) sheet.dismiss() }
                    }
                }
                list.addView(row)
            }
            sheet.setContentView(list)
            track(sheet)
            sheet.show()
        }

        /**
         * Picks a date and then a time, starting at [timestamp]; the result is kept within
         * [minTime]..[maxTime] (ms) and passed to [onPicked].
         */
        @JvmStatic
        fun showDatePicker(context: Context, timestamp: Long, minTime: Long, maxTime: Long, onPicked: (Long) -> Unit) {
            if (!isAlive(context)) return
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            val dateDialog = DatePickerDialog(context, { _, year, month, day ->
                calendar.set(year, month, day)
                val timeDialog = TimePickerDialog(context, { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    onPicked(calendar.timeInMillis.coerceIn(minTime, maxOf(minTime, maxTime)))
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
                track(timeDialog)
                timeDialog.show()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            dateDialog.datePicker.minDate = minTime
            dateDialog.datePicker.maxDate = maxOf(minTime, maxTime)
            track(dateDialog)
            dateDialog.show()
        }

        /** Picks a playback time within [minTime]..[maxTime], as showDatePicker does. */
        @JvmStatic
        fun showTimeAlert(context: Context, timestamp: Long, minTime: Long, maxTime: Long, onPicked: (Long) -> Unit) =
            showDatePicker(context, timestamp, minTime, maxTime, onPicked)
    }
}
