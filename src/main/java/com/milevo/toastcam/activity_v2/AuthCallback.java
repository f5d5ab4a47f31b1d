/*
 * Reacts to the outcome of an AuthManager check that SettingAccountActivity starts. On success it
 * shows a dialog whose positive button calls the activity's restartAfterConfirm. On failure
 * nothing happens.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;

import com.milevo.toastcam.R;
import com.milevo.toastcamui.auth.AuthManager;

class AuthCallback implements AuthManager.OnAuthListener {
    final SettingAccountActivity activity;

    AuthCallback(final SettingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.IDS_MPL_BTN_RESTART));
        // String.format gets only the format string here, so the resource text is passed through
        // and then parsed as HTML.
        builder.setMessage(Html.fromHtml(
                String.format(activity.getResources().getString(R.string.IDS_MPL_TPOP_MOVE_TO_MAIN_SCREEN_AND_CHECK_VERIFY_EMAIL))));
        builder.setPositiveButton(activity.getResources().getString(R.string.IDS_MPL_BTN_RESTART),
        		(dialog, which) -> {
                    onConfirm(dialog, which);
                });
        // A null listener means this button only dismisses the dialog and does not restart
        // anything.
        builder.setNegativeButton(activity.getResources().getString(R.string.IDS_SETTING_PHRASE_ALARM_FIND), null);
        builder.show();
    }

    @Override
    public void onFailure() {
    }

    private void onConfirm(DialogInterface dialog, int which) {
        activity.restartAfterConfirm();
    }
}
