/*
 * Callbacks through which the timeline view reports range, time, data-type and animation changes.
 */
package com.milevo.toastcam.player.timeline;

public interface TimelineListener {

    public void onAnimationEnded();

    public void onDataTypeChanged(int dataType);

    public void onLoadRequested();

    public void onRangeChanged(long l, long r, long ct);

    public void onScrollStarted();

    public void onTimeChanged(long time);

}
