package com.milevo.toastcam.player.timeline;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Only flings move the timeline. The other callbacks just track the pressed state.
 */
public class TimeLineGestureListener implements GestureDetector.OnGestureListener {
    final TimeLine timeLine;
    boolean flingEnabled = true;
    boolean pressed = false;
    private float lastDownX;

    TimeLineGestureListener(final TimeLine timeline) {
        timeLine = timeline;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isFlingEnabled() {
        return flingEnabled;
    }

    public void setPressed(boolean aBool) {
        if ( pressed == aBool )
            return;

        pressed = aBool;
    }

    public void setFlingEnabled(boolean aBool) {
        if ( flingEnabled == aBool )
            return;

        flingEnabled = aBool;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastDownX = e.getX();
        pressed = true;
        // Returns false so the down event is not consumed here.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        pressed = false;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings slower than 500 px/s, or any fling while disabled, are ignored. Example: width
        // 1000, velocityX 3000, min velocity 500, scale 5000 gives a scroll of 500 px over 2500
        // ms.
        if (Math.abs(velocityX) > 500.0f && flingEnabled) {
            // Scroll distance grows with the horizontal fling velocity
            final int distance = (int) (TimelineView2.getViewWidth(timeLine) * (velocityX - TimelineView2.getMinFlingVelocity(timeLine)) / TimelineView2.getFlingScale(timeLine));
            TimelineView2.getScroller(timeLine).startScroll(timeLine.getScrollX(), 0,  distance, 0, 2500);
        }
        // Reports the fling as handled even when it was ignored.
        return true;
    }
}
