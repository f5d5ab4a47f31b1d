/*
 * Adapts a view click to a ClickListener call tagged with the source id given at construction, so
 * one listener can handle clicks from many views and tell them apart by that id.
 */
package com.milevo.toastcam.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickListener listener;
    final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        listener._internalCallbackOnClick(sourceId, callbackArg_0);
    }

    // callback class
    public interface ClickListener {
        public void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
