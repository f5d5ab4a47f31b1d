/*
 * Lists three connection states: connecting, connected, and failed with an error.
 */
package com.milevo.toastcamui.audiochat

enum class State {
    CONNECTING,
    CONNECTED,
    ERROR
}
