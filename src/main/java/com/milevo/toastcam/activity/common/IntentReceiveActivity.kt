/*
 * Receives an intent carrying a data URI, asks a matching handler to build the intent to open,
 * then launches that intent in a fresh task and closes itself. When there is no URI, no handler
 * matches, or the handler returns null, IntroActivity opens instead.
 */
package com.milevo.toastcam.activity.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.milevo.toastcam.R
import com.milevo.toastcam.activity_v2.IntroActivity

class IntentReceiveActivity : AppCompatActivity(), LifecycleObserver {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        setContentView(R.layout.intent_receive_layout)

        // Parsing

        var intent: Intent? = null

        val intentReceiveUri = getIntent().data
        if(intentReceiveUri == null) {
            showIntent(intent)
            return
        }

        val intentUriHandler = IntentUriHandler.findHandler(intentReceiveUri)
        if (intentUriHandler == null) {
            showIntent(intent)
            return
        }

        // showIntent, and so finish, run only when the handler calls back; until then this
        // activity stays open.
        intentUriHandler.handleUri(intentReceiveUri, this, { intent ->
            showIntent(intent)
        })
    }

    private fun showIntent(intent: Intent?) {
        var intent = intent
        if(intent == null)
            intent = Intent(this, IntroActivity::class.java)

        // NEW_TASK with CLEAR_TASK removes the existing task, so the target becomes the task's
        // only activity.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(intent)
        // Zero animations keep the switch away from this screen from being visible.
        overridePendingTransition(0, 0)
        finish()
    }

    abstract class IntentUriHandler {
        abstract fun handleUri(uri: Uri, context: Context, resultCallback: (Intent?) -> Unit)

        abstract fun canHandle(uri: Uri): Boolean

        companion object {
            /**
             * Only ToastCamCameraUri is tried; any URI it rejects yields null.
             */
            fun findHandler(uri: Uri): IntentUriHandler? {
                val toastCamCameraUri = ToastCamCameraUri
                return if (toastCamCameraUri.canHandle(uri)) toastCamCameraUri else null
            }
        }
    }
}
