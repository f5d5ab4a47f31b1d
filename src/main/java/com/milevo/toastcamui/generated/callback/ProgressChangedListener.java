/*
 * Adapts the data-binding SeekBar progress listener to one shared callback. Each instance holds
 * the view id it was built with. On every change it forwards that id with the SeekBar, the new
 * progress value and the from-user flag, so one callback object can tell many seek bars apart.
 */
package com.milevo.toastcamui.generated.callback;

public final class ProgressChangedListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    final com.milevo.toastcamui.generated.callback.ProgressChangedListener.ProgressChangedCallback callback;
    final int viewId;

    public ProgressChangedListener(
        com.milevo.toastcamui.generated.callback.ProgressChangedListener.ProgressChangedCallback callback,
        int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar p1, int p2, boolean p3) {
        this.callback._internalCallbackOnProgressChanged(this.viewId, p1, p2, p3);
    }

    public interface ProgressChangedCallback {
        void _internalCallbackOnProgressChanged(int viewId, android.widget.SeekBar p1, int p2,
            boolean p3);
    }
}
