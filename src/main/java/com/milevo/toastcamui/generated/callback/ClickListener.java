/*
 * Adapts Android's click listener to one shared callback. Each instance stores a view id at
 * construction and passes it, with the clicked view, on every click, so one callback can tell many
 * views apart.
 */
package com.milevo.toastcamui.generated.callback;

public final class ClickListener implements android.view.View.OnClickListener {
    final com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback callback;
    final int viewId;

    public ClickListener(com.milevo.toastcamui.generated.callback.ClickListener.ClickCallback callback,
                         int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View p1) {
        this.callback._internalCallbackOnClick(this.viewId, p1);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int viewId, android.view.View p1);
    }
}
