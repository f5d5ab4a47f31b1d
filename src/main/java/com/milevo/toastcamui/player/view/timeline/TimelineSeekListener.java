/*
 * Adds seekTo with a long position and reset on top of the refresh and zoom calls of
 * TimelineController.
 */
package com.milevo.toastcamui.player.view.timeline;

public interface TimelineSeekListener extends TimelineController {

    void seekTo(long position);
    void reset();

}
