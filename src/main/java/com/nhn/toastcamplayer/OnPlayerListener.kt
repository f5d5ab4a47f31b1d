/*
 * Callback interface a player uses to report preparation, start, completion, volume, progress,
 * state, errors and view transforms; only the progress, state and error callbacks have no default
 * body.
 */
package com.nhn.toastcamplayer

import android.graphics.Matrix

interface OnPlayerListener {
    fun onPrepared() {}
    fun onStarted() {}
    fun onComplete() {}
    fun onVolumeChanged(volume: Float) {}
    fun onProgressChanged(progress: Long, formUser: Boolean)
    fun onStateChanged(state: State)
    fun onErrorOccurred(errorCode: Error)
    fun onTransformChanged(transformChanged: Boolean, transform: Matrix) {}

    enum class State {
        LOADING,
        PLAY,
        STOP,
        PAUSE
    }

    /**
     * Each constant carries a distinct numeric code, so a code maps to at most one error.
     */
    enum class Error(public val code: Int) {
        ERROR_WIFI_ONLY(4906),
        ERROR_CAMERA_ERROR(2048),
        ERROR_APPRTC(1024),
        ERROR_UNKNOWN(1),
        ERROR_SERVER_DIED(100),
        ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK(200),
        ERROR_IO(-1004),
        ERROR_MALFORMED(-1007),
        ERROR_UNSUPPORTED(-1010),
        ERROR_TIMED_OUT(-110),
        ERROR_IJK_PLAYER(-10000);

        /**
         * Enum constants are single shared instances, so a message set here is seen by every
         * holder of that constant.
         */
        var message: String? = null

        companion object {
            /** Finds the error with the given code; throws if no error matches. */
            fun fromCode(errorCode: Int): Error {
                // Scans values() in order, e.g. -110 returns ERROR_TIMED_OUT.
                return values().first { it.code == errorCode }
            }
        }
    }
}
