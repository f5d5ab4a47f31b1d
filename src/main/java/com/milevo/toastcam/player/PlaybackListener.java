/*
 * Receives a numeric playback status code; VideoViewPlayer_S relays it to its own listeners.
 */
package com.milevo.toastcam.player;

public interface PlaybackListener {
    void onPlaybackStatus(int statusCode);
}
