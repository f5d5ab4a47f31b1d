/*
 * Positive-button handler for the reset dialog that opens the progress dialog and starts the
 * push-token refresh on the given settings activity.
 */
package com.milevo.toastcam.activity_v2;

import android.content.DialogInterface;

class ConfirmRefreshListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ConfirmRefreshListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshAndRequestToken();
    }
}
