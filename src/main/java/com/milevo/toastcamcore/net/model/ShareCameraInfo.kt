/*
 * Holds one non-null media stream URL, and @Keep preserves the class through code shrinking.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

@Keep
data class ShareCameraInfo(val mediaStreamURL: String);
