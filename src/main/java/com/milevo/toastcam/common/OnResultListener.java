package com.milevo.toastcam.common;

/**
 * Told when a popup screen has been created.
 */
public interface OnResultListener
{
    void onComplete();
}
