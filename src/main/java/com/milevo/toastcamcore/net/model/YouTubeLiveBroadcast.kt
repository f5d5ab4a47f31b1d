/*
 * Holds only the broadcast id from a live broadcast response.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class YouTubeLiveBroadcast(val id: String)
