/*
 * Adapts the data-binding SeekBar progress callback to a ProgressListener call that also carries a
 * fixed source id, so one listener can serve many seek bars and tell them apart; the bar, progress
 * value and from-user flag pass through unchanged.
 */
package com.milevo.toastcam.generated.callback;

public final class ProgressCallback implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    final ProgressListener listener;
    final int sourceId;

    public ProgressCallback(ProgressListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        listener._internalCallbackOnProgressChanged(sourceId, callbackArg_0, callbackArg_1, callbackArg_2);
    }

    // callback class
    public interface ProgressListener {
        public void _internalCallbackOnProgressChanged(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2);
    }
}
