/*
 * Turns touch gestures into horizontal scrolling for a TimelineView2. onDown marks a touch as in
 * progress and onSingleTapUp clears it. onFling converts a fast horizontal velocity into a
 * distance and starts the host's Scroller, reading the host's width, minimum fling velocity and
 * fling scale through that class's static accessors.
 */
package com.milevo.toastcam.player.timeline;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TimelineGestureListener implements GestureDetector.OnGestureListener {
    final TimelineView2 host;
    private float downX;
    boolean flingEnabled = true;
    boolean touching = false;

    TimelineGestureListener(TimelineView2 timelineview) {
        host = timelineview;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isFlingEnabled() {
        return flingEnabled;
    }

    public void setTouching(boolean flag) {
        if(touching == flag)
            return;
        touching = flag;
    }

    public void setFlingEnabled(boolean flag) {
        if(flingEnabled == flag) {
            return;
        }
        flingEnabled = flag;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        downX = e.getX();
        touching = true;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only horizontal speed over 500 pixels per second starts a fling, and only while flinging
        // is enabled.
        if(Math.abs(velocityX) > 500 && flingEnabled){
            // Distance is width × direction × (speed − minimum velocity) / fling scale; e.g. width
            // 1080, velocityX 3000, minimum 75, scale 4000 gives 1080 × 2925 / 4000 = 789 pixels,
            // truncated toward zero.
            int s = (int) ((TimelineView2.getViewWidth(host) * Math.signum(velocityX)
                    * (Math.abs(velocityX) - TimelineView2.getMinFlingVelocity(host)))
                    / TimelineView2.getFlingScale(host));
            TimelineView2.getScroller(host).startScroll(host.getScrollX(), 0, s, 0, 2500);

        }
        // Reports the fling as handled whether or not a scroll was started.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        touching = false;
        return false;
    }
}
