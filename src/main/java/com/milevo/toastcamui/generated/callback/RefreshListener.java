/*
 * Adapts the SwipeRefreshLayout refresh listener to one shared callback. Each instance stores a
 * view id at construction and passes only that id when a refresh is triggered, since the refresh
 * event itself carries no view.
 */
package com.milevo.toastcamui.generated.callback;

public final class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final com.milevo.toastcamui.generated.callback.RefreshListener.RefreshCallback callback;
    final int viewId;

    public RefreshListener(com.milevo.toastcamui.generated.callback.RefreshListener.RefreshCallback callback,
                           int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onRefresh() {
        this.callback._internalCallbackOnRefresh(this.viewId);
    }

    public interface RefreshCallback {
        void _internalCallbackOnRefresh(int viewId);
    }
}
