/*
 * Handles the confirm button of the share removal dialog by asking the activity's appConfig to run
 * setCameraUser with the invite's camera id, uid and receiver id. The reply is handled in
 * ShareDetailActivity's type 77 branch. The button index is not checked.
 */
package com.milevo.toastcam.activity_v2;

import android.content.DialogInterface;

import com.milevo.toastcam.data_v2.ShareInvite;

class ShareRemoveListener implements DialogInterface.OnClickListener {

    final ShareDetailActivity activity;
    final ShareInvite invite;

    ShareRemoveListener(final ShareDetailActivity activity, final ShareInvite invite) {
        this.activity = activity;
        this.invite = invite;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.appConfig.setCameraUser(invite.getCameraId(), invite.getUid(), invite.getReceiverId());
    }
}
