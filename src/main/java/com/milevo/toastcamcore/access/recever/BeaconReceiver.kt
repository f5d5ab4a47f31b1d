/*
 * Receives beacon broadcasts, rebuilds a BeaconItem from the intent and passes it with the context
 * to handleBeaconItem.
 */
package com.milevo.toastcamcore.access.recever

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import com.milevo.toastcamcore.access.trigger.handleBeaconItem

@Keep
class BeaconReceiver : BroadcastReceiver() {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // Broadcasts without a readable beacon are ignored.
        val beacon = readBeaconItem(intent) ?: return

        handleBeaconItem(context, beacon)

    }
}
