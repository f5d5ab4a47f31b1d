/*
 * Groups a broadcast ID with its stream key and stream URL.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class ExtraStream(val broadcastId: String, val streamKey: String, val streamUrl: String)
