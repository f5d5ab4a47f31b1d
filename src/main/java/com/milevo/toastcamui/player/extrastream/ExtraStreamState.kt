/*
 * Enumerates fifteen stream states, covering start requests, permissions, binding, going live,
 * stopping upload and unbinding, with success and failure outcomes.
 */
package com.milevo.toastcamui.player.extrastream

enum class ExtraStreamState {
    REQUEST_START,
    RECEIVED_TOKEN,
    NO_PERMISSION,
    USER_BLOCKED,
    SHOW_HISTORY,
    CREATE_NEW_ONE,
    BIND_SUCCESS,
    BIND_FAILURE,
    STOP_UPLOAD,
    UNBIND_SUCCESS,
    LIVE_SUCCESS,
    LIVE_FAILURE,
    CHECK_STREAM_STATUS,
    SHOW_INFO,
    BROKEN_BROADCAST_ID;
}
