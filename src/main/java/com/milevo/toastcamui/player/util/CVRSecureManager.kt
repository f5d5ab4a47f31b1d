/*
 * Guards a camera's secure recordings with password dialogs and camera-service calls, and
 * remembers which cameras were accepted in an in-memory set. Each public entry point opens a
 * dialog from showPasswordDialog or showNewPasswordDialog, checks the input locally, then sends an
 * asynchronous Retrofit request that verifies, sets or clears the password on the server. Success
 * flows into applySecureResult, which caches the camera id when the result is true and then calls
 * the caller's callback. A rejected password leads to promptPasswordReset, whose reset path runs
 * AuthManager and then clearSecureStatus. The secureCameraIds set is shared by every caller of
 * this object.
 */
package com.milevo.toastcamui.player.util

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.OnOff
import com.milevo.toastcamcore.net.cameraService
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.Empty
import com.milevo.toastcamui.R
import com.milevo.toastcamui.auth.AuthManager
import com.milevo.toastcamui.util.MessageHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CVRSecureManager {

    /**
     * Applied to every child that buildContentLayout adds; the values are raw pixels, 60 left and
     * right, 20 top and 0 bottom.
     */
    private val itemMargins = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(60, 20, 60, 0)
    }

    // Cameras whose password was already accepted; check() skips the password prompt for them.
    private val secureCameraIds = mutableSetOf<String>()
    /**
     * One span instance that highlightText attaches to the camera line in showSecureInfoDialog.
     */
    private val highlightSpan = ForegroundColorSpan(Color.parseColor("#ff4b96e6"))

    /**
     * Marks a camera as accepted without any server call, so a later check() reports true at once.
     */
    fun addSecureCamera(cameraId: String) {
        secureCameraIds.add(cameraId)
    }

    /**
     * The current password must be verified before a new one can be set. On success this dialog
     * closes and the new-password dialog opens. On rejection or network failure the reset prompt
     * appears and this dialog stays open. requestResetCvrPassword is only passed on to
     * AuthManager.checkPassword.
     */
    fun changePassword(activity: Activity?, camera: Camera, requestResetCvrPassword: Int, callback: (Boolean) -> Unit) {
        if (activity == null) return
        showPasswordDialog(activity) { dialog, input ->
            verifyPassword(camera, input.toString()) { isValid ->
                if (isValid) {
                    dialog.dismiss()
                    showNewPasswordDialog(activity, camera, callback)
                } else {
                    promptPasswordReset(activity, camera, requestResetCvrPassword, dialog, callback)
                }
            }
        }
    }

    fun check(activity: Activity?, camera: Camera, requestResetCvrPassword: Int, callback: (Boolean) -> Unit) {
        if (activity == null) return
        // A cached id skips both the dialog and the server, and the callback runs synchronously
        // with true.
        if (secureCameraIds.contains(camera.id)) {
            applySecureResult(camera, true, callback)
        } else {
            showPasswordDialog(activity) { dialog, input ->
                verifyPassword(camera, input.toString()) { isValid ->
                    if (isValid) {
                        dialog.dismiss()
                        applySecureResult(camera, true, callback)
                    } else {
                        promptPasswordReset(activity, camera, requestResetCvrPassword, dialog, callback)
                    }
                }
            }
        }
    }

    /**
     * Reports true only when the response body is present and its isSuccessful flag is set. A
     * missing body, such as Retrofit gives for an HTTP error status, a false flag and a network
     * failure all reduce to false through onFailure.
     */
    private fun verifyPassword(camera: Camera, password: String, function: (Boolean) -> Unit) {
        API.cameraService.enableSecureResult(camera.id!!, password).enqueue(object : Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable) {
                function(false)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
                val result = response.body()
                if (result == null || !result.isSuccessful) {
                    onFailure(call, Throwable())
                } else {
                    function(true)
                }
            }
        })
    }

    /**
     * camera.id is force-unwrapped here and in every other request, so a camera without an id
     * throws before any request is sent. The cached id is removed only after the server confirms.
     */
    fun clearSecureStatus(camera: Camera, function: ((Boolean) -> Unit)? = null) {
        // A successful response removes the cached id; an error status or onFailure reports false.
        API.cameraService.deleteSecurePassword(camera.id!!).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                function?.invoke(false)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                // This checks the HTTP status only; the String body is not inspected.
                if (!response.isSuccessful) return onFailure(call, Throwable())
                removeSecureCamera(camera.id!!)
                function?.invoke(true)
            }
        })
    }

    /**
     * Blank input returns without sending a request. On failure a message is shown and the dialog
     * stays open for another try. On success the dialog closes and the camera is cached as secure.
     */
    private fun setCameraPassword(activity: Activity, dialog: AlertDialog, camera: Camera, password: Editable?, function: (Boolean) -> Unit) {
        if (password == null || password.isBlank()) return
        API.cameraService.setSecurePasswordResult(camera.id!!, password.toString()).enqueue(object : Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable) {
                MessageHelper.showMessage(activity, R.string.requestFailedMessage)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
                val result = response.body()
                if (result == null || !result.isSuccessful) {
                    onFailure(call, Throwable())
                } else {
                    dialog.dismiss()
                    applySecureResult(camera, true, function)
                }
            }
        })
    }

    /**
     * A false result never removes an id, so an already cached camera stays cached when false is
     * reported.
     */
    private fun applySecureResult(camera: Camera, isSecure: Boolean, function: (Boolean) -> Unit) {
        if (isSecure) secureCameraIds.add(camera.id!!)
        function(isSecure)
    }

    /**
     * Chains two requests: the password is verified first, then the mode is updated. A rejected
     * password opens the reset prompt with the dialog still open. A failed mode update closes the
     * dialog and shows a message without calling the callback. On success the callback gets
     * onOff.value, which also decides whether the id is cached.
     */
    private fun setSecureMode(activity: Activity, camera: Camera, dialog: AlertDialog, onOff: OnOff, password: String, requestResetCvrPassword: Int, callback: (Boolean) -> Unit) {
        // Runs only after the entered password has been accepted.
        val setMode = {
            API.cameraService.updateSecureMode(camera.id!!, onOff).enqueue(object : Callback<Empty> {
                override fun onFailure(call: Call<Empty>, t: Throwable) {
                    dialog.dismiss()
                    MessageHelper.showMessage(activity, R.string.requestFailedMessage)
                }

                override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
                    val result = response.body()
                    if (result == null || !result.isSuccessful) {
                        onFailure(call, Throwable())
                    } else {
                        dialog.dismiss()
                        applySecureResult(camera, onOff.value, callback)
                    }
                }
            })
        }

        API.cameraService.enableSecureResult(camera.id!!, password.toString()).enqueue(object : Callback<Empty> {
            override fun onFailure(call: Call<Empty>, t: Throwable) {
                promptPasswordReset(activity, camera, requestResetCvrPassword, dialog, callback)
            }

            override fun onResponse(call: Call<Empty>, response: Response<Empty>) {
                val result = response.body()
                if (result == null || !result.isSuccessful) {
                    onFailure(call, Throwable())
                } else {
                    setMode()
                }
            }
        })
    }

    /**
     * Checks run in order: empty, too short, mismatch. For example, "abc"/"abc" gives the
     * too-short message and "abcd"/"abce" gives the mismatch message. With the 8-character filter,
     * accepted passwords are 4 to 8 characters long.
     */
    private fun showNewPasswordDialog(activity: Activity, camera: Camera, callback: (Boolean) -> Unit) {
        val passwordField = EditText(activity).apply {
            setHint(R.string.passwordHint)
            filters = arrayOf(InputFilter.LengthFilter(8))
            // The password variation combined with the text class masks the typed characters.
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        val confirmField = EditText(activity).apply {
            setHint(R.string.confirmPasswordHint)
            filters = arrayOf(InputFilter.LengthFilter(8))
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dialogTitle)
            .setView(buildContentLayout(
                activity,
                TextView(activity).apply { setText(R.string.newPasswordLabel) },
                passwordField,
                TextView(activity).apply { setText(R.string.confirmPasswordLabel) },
                confirmField
            ))
            .setPositiveButton(R.string.positiveButton) { _, _ -> }
            .setNegativeButton(R.string.cancelButton, null)
            .show()

        // The listener is replaced after show(), because getButton returns the button only once
        // the dialog is shown. This keeps AlertDialog from closing on tap, so the dialog stays up
        // while the request runs and the user can retry.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            when {
                passwordField.text.isNullOrBlank() || confirmField.text.isNullOrBlank() -> {
                    MessageHelper.showMessage(activity, R.string.passwordRequired)
                }
                passwordField.text.length < 4 || confirmField.text.length < 4 -> {
                    MessageHelper.showMessage(activity, R.string.passwordTooShort)
                }
                passwordField.text.toString() != confirmField.text.toString() -> {
                    MessageHelper.showMessage(activity, R.string.passwordMismatch)
                }
                else -> {
                    setCameraPassword(activity, dialog, camera, passwordField.text, callback)
                }
            }
        }
    }

    /**
     * messageId, when given, replaces the default label. The callback receives the live Editable,
     * and callers convert it with toString().
     */
    private fun showPasswordDialog(activity: Activity, messageId: Int? = null, callback: (AlertDialog, Editable) -> Unit) {
        val passwordField = EditText(activity).apply {
            setHint(R.string.passwordHint)
            filters = arrayOf(InputFilter.LengthFilter(8))
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dialogTitle)
            .setView(buildContentLayout(
                activity,
                TextView(activity).apply { setText(messageId ?: R.string.enterPasswordLabel) },
                passwordField
            ))
            .setPositiveButton(R.string.positiveButton) { _, _ -> }
            .setNegativeButton(R.string.cancelButton, null)
            .show()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            when {
                passwordField.text.isNullOrBlank() -> {
                    MessageHelper.showMessage(activity, R.string.passwordRequired)
                }
                passwordField.text.length < 4 -> {
                    MessageHelper.showMessage(activity, R.string.passwordTooShort)
                }
                else -> {
                    callback(dialog, passwordField.text)
                }
            }
        }
    }

    /**
     * The span covers the whole string, from index 0 to length.
     */
    private fun highlightText(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Demo and shared cameras cannot be reset, so their Cancel button closes the password dialog
     * and reports false. For other cameras, the reset button closes it and starts the AuthManager
     * flow. In both cases OK only closes this prompt, which leaves the password dialog open for
     * another attempt.
     */
    private fun promptPasswordReset(activity: Activity, camera: Camera, requestResetCvrPassword: Int, dialog: AlertDialog, callback: (Boolean) -> Unit) {
        // Errors while showing the dialog are ignored.
        if (camera.isDemo || camera.isShared) {
            try {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.resetDialogTitle)
                    .setMessage(R.string.unavailableMessage)
                    .setPositiveButton(R.string.okButton) { _, _ -> }
                    .setNegativeButton(R.string.cancelButton) { _, _ ->
                        dialog.dismiss()
                        applySecureResult(camera, false, callback)
                    }
                    .show()
            } catch (e: Throwable) {
            }
        } else {
            try {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.resetDialogTitle)
                    .setMessage(R.string.resetPasswordMessage)
                    .setPositiveButton(R.string.okButton) { _, _ -> }
                    .setNegativeButton(R.string.resetButton) { _, _ ->
                        dialog.dismiss()
                        startResetCVRPasswordActivity(activity, camera, requestResetCvrPassword, callback)
                    }
                    .show()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Trace of a successful reset: clearSecureStatus removes the id, then calls back with true,
     * and applySecureResult adds the same id again before the callback gets true. A failed clear
     * or failed authentication reports false and leaves the cache unchanged.
     */
    private fun startResetCVRPasswordActivity(activity: Activity, camera: Camera, requestResetCvrPassword: Int, callback: (Boolean) -> Unit) {
        AuthManager.checkPassword(activity, requestResetCvrPassword, object : AuthManager.OnAuthListener {
            override fun onSuccess() {
                clearSecureStatus(camera) { applySecureResult(camera, it, callback) }
            }

            override fun onFailure() {
                applySecureResult(camera, false, callback)
            }
        })
    }

    /**
     * Cancel does nothing more. The positive button leads into the same new-password flow that
     * changePassword uses after verification.
     */
    fun showSecureInfoDialog(activity: Activity?, camera: Camera, callback: (success: Boolean) -> Unit) {
        if (activity == null) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialogTitle)
            .setView(buildContentLayout(
                activity,
                TextView(activity).apply { setText(R.string.secureInfoIntro) },
                TextView(activity).apply { setText(R.string.secureInfoDetail) },
                TextView(activity).apply {
                    // The camera's labelName is formatted into the string resource before the
                    // whole line is coloured.
                    text = highlightText(activity.getString(R.string.secureInfoCamera, camera.labelName))
                }
            ))
            .setPositiveButton(R.string.positiveButton) { _, _ ->
                showNewPasswordDialog(activity, camera, callback)
            }
            .setNegativeButton(R.string.cancelButton, null)
            .show()
    }

    /**
     * Same as enableSecure, except that OnOff is built from false.
     */
    fun disableSecure(activity: Activity?, camera: Camera, requestResetCvrPassword: Int, callback: (success: Boolean) -> Unit) {
        if (activity == null) return
        showPasswordDialog(activity) { dialog, input ->
            setSecureMode(activity, camera, dialog, OnOff.fromValue(false), input.toString(), requestResetCvrPassword, callback)
        }
    }

    /**
     * The typed password is verified again inside setSecureMode before the mode changes.
     */
    fun enableSecure(activity: Activity?, camera: Camera, requestResetCvrPassword: Int, callback: (success: Boolean) -> Unit) {
        if (activity == null) return
        showPasswordDialog(activity) { dialog, input ->
            setSecureMode(activity, camera, dialog, OnOff.fromValue(true), input.toString(), requestResetCvrPassword, callback)
        }
    }

    /**
     * Stacks the views vertically in argument order, each with the shared margins.
     */
    private fun buildContentLayout(activity: Activity, vararg views: View): View {
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            for (view in views) {
                addView(view, itemMargins)
            }
        }
    }

    /**
     * Removing an id that is not in the set does nothing.
     */
    fun removeSecureCamera(cameraId: String) {
        secureCameraIds.remove(cameraId)
    }
}
