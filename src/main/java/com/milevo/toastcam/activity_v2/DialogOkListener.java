/*
 * Turns a click on whichever dialog button it is attached to into a call to unshareCamera on the
 * held SharedListActivity. The button index is ignored.
 */
package com.milevo.toastcam.activity_v2;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final SharedListActivity activity;

    DialogOkListener(final SharedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unshareCamera();
    }
}
