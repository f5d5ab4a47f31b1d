/*
 * Shows the dialogs for the extra YouTube stream flow and handles the Google sign-in steps that
 * produce a login token. Each dialog function first clears MessageHelper's pending messages, then
 * builds an AlertDialog. Its buttons call ExtraStreamViewModel, finish the activity, open a share
 * chooser or open a browser. For sign-in, loginRequestForExtraStream tries a silent sign-in and
 * exchanges the account's server auth code through ExtraStreamRepository. On a blank token or any
 * failure it falls back to the interactive sign-in started with startActivityForResult.
 * handleSignInTask sends a completed sign-in Task through the same repository with the same client
 * credentials.
 */
package com.milevo.toastcamui.player.extrastream

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.milevo.toastcamcore.net.model.YouTubeError
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.extentions.dpToPx
import com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem
import com.milevo.toastcamui.player.model.CameraInfo
import com.milevo.toastcamui.util.MessageHelper

var launcher: ((Activity, (Intent) -> Unit) -> Unit)? = null

/**
 * Offers to stop a broadcast that is in a broken state; Cancel only dismisses the dialog.
 */
fun Activity.showExtraStreamBrokenBroadcastAlert(
    viewModel: ExtraStreamViewModel,
    cameraId: String
) {
    MessageHelper.clearMessages()
    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamErrorTitle)
        .setMessage(AppResources.StringIds.extraStreamBrokenBroadcastMessage)
        .setPositiveButton(AppResources.StringIds.extraStreamStop) { _, _ ->
            MessageHelper.showProgress(this)
            // Passes UNBIND_SUCCESS, whereas showExtraStreamStopUploadAlert passes STOP_UPLOAD for
            // the same stopUpload call, so the view model receives a different target state for
            // the two stop paths.
            viewModel.stopUpload(cameraId, ExtraStreamState.UNBIND_SUCCESS)
        }
        .setNegativeButton(AppResources.StringIds.cancel, null)
        .show()
}

/**
 * Confirming calls complete() directly, without showing progress first as the stop dialogs do.
 */
fun Activity.showUnbindAlert(viewModel: ExtraStreamViewModel) {
    MessageHelper.clearMessages()
    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamStopTitle)
        .setMessage(AppResources.StringIds.extraStreamUnbindMessage)
        .setPositiveButton(AppResources.StringIds.extraStreamUnbind) { _, _ ->
            viewModel.complete()
        }
        .setNegativeButton(AppResources.StringIds.cancel) { _, _ -> }
        .show()
}

/**
 * The detail is added on its own line in parentheses, so a message "timeout" ends up as the error
 * text, a newline, then "(timeout)". The activity finishes only through the OK button; dismissing
 * the dialog any other way leaves it open.
 */
fun Activity.showExtraStreamErrorAlert(message: String, doFinish: Boolean) {
    MessageHelper.clearMessages()
    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamErrorTitle)
        .setMessage(getString(AppResources.StringIds.extraStreamErrorMessage) + "\n" + "(" + message + ")")
        .setPositiveButton(AppResources.StringIds.ok) { _, _ ->
            if (doFinish) {
                finish()
            }
        }
        .show()
}

fun Activity.showExtraStreamNoPermissionAlert() {
    MessageHelper.clearMessages()
    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamErrorTitle)
        .setMessage(AppResources.StringIds.extraStreamNoPermissionMessage)
        .setNegativeButton(AppResources.StringIds.cancel, null)
        .setPositiveButton(AppResources.StringIds.extraStreamNoPermissionDetail) { _, _ ->
            val intent = Intent("android.intent.action.VIEW")
            // Opens the help page from YouTubeError with a generic VIEW intent, so whichever app
            // handles that URL is used.
            intent.data = Uri.parse(YouTubeError.helpUrl)
            startActivity(intent)
        }
        .show()
}

/**
 * The given title is substituted into the confirm message's format string. The callback gets true
 * or false from the two buttons only; cancelling with back or an outside tap calls neither.
 */
fun Activity.showConfirmDialog(title: String, callback: (result: Boolean) -> Unit) {
    MessageHelper.clearMessages()

    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamConfirmTitle)
        .setMessage(getString(AppResources.StringIds.extraStreamConfirmMessage).format(title))
        .setPositiveButton(AppResources.StringIds.confirm) { _, _ ->
            callback(true)
        }
        .setNegativeButton(AppResources.StringIds.cancel) { _, _ ->
            callback(false)
        }
        .show()
}

fun Activity.showExtraStreamStopUploadAlert(
    viewModel: ExtraStreamViewModel,
    cameraId: String,
    broadcastId: String
) {
    MessageHelper.clearMessages()

    // The watch URL is built before the dialog is shown, so the Share button can reuse it.
    val url = ExtraStreamItem.buildYoutubeUrl(broadcastId)
    // Not cancelable, so the user must pick Stop, Share or Cancel explicitly.
    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamStopTitle)
        .setMessage(AppResources.StringIds.extraStreamStopUploadMessage)
        .setCancelable(false)
        .setPositiveButton(AppResources.StringIds.extraStreamStop) { _, _ ->
            MessageHelper.showProgress(this)
            viewModel.stopUpload(cameraId, ExtraStreamState.STOP_UPLOAD)
        }
        .setNeutralButton(AppResources.StringIds.extraStreamShare) { _, _ ->
            shareUrl(this, url, false)
        }
        .setNegativeButton(AppResources.StringIds.cancel, null)
        .show()
}

/**
 * Sends plain text made of the stream title string, a newline and the URL through a chooser that
 * has no title.
 */
private fun shareUrl(activity: Activity, url: String, doFinishResult: Boolean) {
    MessageHelper.clearMessages()

    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.putExtra(
        Intent.EXTRA_TEXT,
        activity.getString(AppResources.StringIds.extraStreamTitle) + "\n" + url
    )
    sharingIntent.type = "text/plain"
    val shareIntent = Intent.createChooser(sharingIntent, null)
    // When the caller will finish the activity afterwards, the chooser is started for a result
    // with request code 1025, so the activity can react once sharing returns; otherwise it is
    // started without a result.
    if (doFinishResult) {
        activity.startActivityForResult(shareIntent, 1025)
    } else {
        activity.startActivity(shareIntent)
    }
}


/**
 * Asks for a stream name and starts the extra stream for the given camera.
 */
fun Activity.showExtraStreamAddAlert(viewModel: ExtraStreamViewModel, cameraInfo: CameraInfo.Info?) {
    MessageHelper.clearMessages()

    // Without camera info no dialog is shown, only a message.
    if (cameraInfo == null) {
        MessageHelper.showMessage(this, AppResources.StringIds.cameraInfoNotFound)
        return
    }

    // The field is prefilled with the camera's label and limited to 50 characters.
    // Select-all-on-focus lets typing replace the default name.
    val input = EditText(this).apply {
        setSingleLine(true)
        setText(cameraInfo.labelName)
        setFilters(arrayOf(InputFilter.LengthFilter(50)))
        setSelectAllOnFocus(true)
    }

    val titleText = TextView(this).apply {
        setText(AppResources.StringIds.extraStreamNameHint)
    }
    // Set up the input
    val container = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        addView(titleText)
        addView(input)
    }


    // AlertDialog 생성
    val dialog: AlertDialog = AlertDialog.Builder(this@showExtraStreamAddAlert)
        .setTitle(AppResources.StringIds.extraStreamTitle)
        .setView(
            container,
            24f.dpToPx(resources).toInt(),
            7f.dpToPx(resources).toInt(),
            24f.dpToPx(resources).toInt(),
            0
        )
        .setPositiveButton(resources.getString(AppResources.StringIds.ok)) { _, _ ->
            if (input.text.isNullOrEmpty()) {
                MessageHelper.showMessage(this@showExtraStreamAddAlert, AppResources.StringIds.extraStreamNameHint)
            } else {
                MessageHelper.showProgress(this)
                // The camera id comes from the checked cameraInfo, and the title is the field's
                // current text as typed.
                viewModel.startExtraStream(
                    cameraId = cameraInfo.id,
                    title = input.text.toString()
                )
            }
        }
        .setNegativeButton(resources.getString(AppResources.StringIds.cancel), null)
        .create()

    // Show the keyboard as soon as the dialog opens
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    // Shown after the soft-input mode is set, so the keyboard appears together with the dialog.
    dialog.show()
}

/**
 * doFinish controls both Cancel, which then finishes the activity, and Share, which then uses the
 * for-result path in shareUrl.
 */
fun Activity.showExtraStreamBindedAlert(viewModel: ExtraStreamViewModel, broadcastId: String, doFinish: Boolean) {
    MessageHelper.clearMessages()

    val url = ExtraStreamItem.buildYoutubeUrl(broadcastId)
    AlertDialog.Builder(this)
        .setTitle(AppResources.StringIds.extraStreamBindedTitle)
        .setMessage(AppResources.StringIds.extraStreamBindedMessage)
        .setPositiveButton(AppResources.StringIds.extraStreamStartUpload) { _, _ ->
            MessageHelper.showProgress(this, AppResources.StringIds.extraStreamStartingUpload)
            // The progress indicator is shown with the starting-upload text before startLive is
            // called.
            viewModel.startLive()
        }
        .setNegativeButton(AppResources.StringIds.cancel) { _, _ ->
            if (doFinish) {
                finish()
            }
        }
        .setNeutralButton(AppResources.StringIds.extraStreamShare) { _, _ ->
            shareUrl(this, url, doFinish)
        }
        .setCancelable(false)
        .show()
}

/**
 * The result comes back to the activity under the given request code.
 */
private fun launchSignIn(gsc: GoogleSignInClient, activity: Activity, requestCode: Int) {
    val signInIntent = gsc.signInIntent
    activity.startActivityForResult(signInIntent, requestCode)
}

/**
 * A null or blank server auth code fails at once with a fixed message, without calling the
 * repository. Null error texts from the repository reach onError as an empty string.
 */
fun GoogleSignInAccount.exchangeServerAuthCode(
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {

    val serverAuthCode = this.serverAuthCode

    if (serverAuthCode.isNullOrBlank()) {
        onError("serverAuthCode.isNullOrBlank()")
    } else {
        ExtraStreamRepository.exchangeAuthCode(
            serverAuthCode,
            clientId = ExtraStreamActivity.clientId,
            clientSecret = ExtraStreamActivity.clientSecret,
            onSuccess = onSuccess,
            onError = { onError(it ?: "") }
        )
    }
}


/**
 * Shares the client id and secret with exchangeServerAuthCode and maps null errors to an empty
 * string in the same way.
 */
fun Task<GoogleSignInAccount>.handleSignInTask(
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    ExtraStreamRepository.handleSignInResult(
        this,
        clientId = ExtraStreamActivity.clientId,
        clientSecret = ExtraStreamActivity.clientSecret,
        onSuccess = onSuccess,
        onError = { onError(it ?: "") }
    )
}

/**
 * The interactive sign-in is reached in three cases: silent sign-in fails, the code exchange
 * fails, or the exchange yields a blank token. Only a non-blank token reaches onLastLoginToken.
 */
fun Activity.loginRequestForExtraStream(
    activityRequestCode: Int, onLastLoginToken: (String) -> Unit

) {
    val gsc = ExtraStreamActivity.createSignInClient(this)
    gsc.silentSignIn()
        .addOnSuccessListener {
            it.exchangeServerAuthCode(
                onSuccess = { lastLoginToken ->
                    MessageHelper.clearMessages()
                    if (lastLoginToken.isBlank()) {
                        // A blank token is treated like a failed exchange, so the user is asked to
                        // sign in again.
                        launchSignIn(gsc, this, requestCode = activityRequestCode)
                    } else {
                        onLastLoginToken(lastLoginToken)
                    }
                },
                onError = {
                    launchSignIn(gsc, this, requestCode = activityRequestCode)
                }
            )

        }
        .addOnFailureListener {
            MessageHelper.clearMessages()
            // Messages are cleared here as in the blank-token branch, but not in the exchange
            // onError branch, which goes straight to the interactive sign-in.
            launchSignIn(gsc, this, requestCode = activityRequestCode)

        }
}
