/*
 * Adapts Android's checked-change listener to one shared callback. Each instance holds the view id
 * it was built with. On every toggle it forwards that id, the button and the new checked state, so
 * one callback object can serve many views and tell them apart by id.
 */
package com.milevo.toastcamui.generated.callback;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final com.milevo.toastcamui.generated.callback.CheckedChangeListener.CheckedChangeCallback callback;
    final int viewId;

    public CheckedChangeListener(com.milevo.toastcamui.generated.callback.CheckedChangeListener.CheckedChangeCallback callback,
                                 int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton p1, boolean p2) {
        this.callback._internalCallbackOnCheckedChanged(this.viewId, p1, p2);
    }

    public interface CheckedChangeCallback {
        void _internalCallbackOnCheckedChanged(int viewId, android.widget.CompoundButton p1, boolean p2);
    }
}
