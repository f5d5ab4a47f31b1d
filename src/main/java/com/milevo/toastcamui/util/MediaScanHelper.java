/*
 * Adds one file to the media store. scanFile stores the path and connects. onMediaScannerConnected
 * submits the stored path and clears it, and onScanCompleted disconnects once the scan finishes.
 */
package com.milevo.toastcamui.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection scannerConnection;

    private String pendingPath = null;

    public MediaScanHelper(Context context) {
        scannerConnection = new MediaScannerConnection(context, this);
    }

    public void scanFile(String path) {
        pendingPath = path;
        scannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (pendingPath != null) {
            String newPendingPath = new String(pendingPath);
            // A null MIME type lets the scanner infer the type from the file extension.
            scannerConnection.scanFile(newPendingPath, null);
        }
        // Cleared so a later connect callback does not submit the same path again.
        pendingPath = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannerConnection.disconnect();
    }

}
