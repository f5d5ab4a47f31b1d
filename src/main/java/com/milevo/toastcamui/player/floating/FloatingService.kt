package com.milevo.toastcamui.player.floating

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Background service of the floating player. The app only restarts it when it is already running
 * (MainActivity.onPostCreate); it is not bound.
 */
class FloatingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, FloatingService::class.java)
    }
}
