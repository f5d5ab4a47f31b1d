/*
 * Shows and hides one shared, non-cancelable progress dialog with localized text. showProgress
 * builds the dialog on the main thread and skips the call while isProgressShowing is set.
 * dismissProgress runs on the calling thread, clears the flag and dismisses the stored dialog.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pridalio.android.paycologin.ResourceIds;
import com.pridalio.android.paycologin.auth.AuthConfig;
import com.pridalio.android.paycologin.log.Logger;

public class ProgressDialogUtils {

    private static final String tag = "o";

    private static ProgressDialog progressDialog;
    private static boolean isProgressShowing;

    public static void dismissProgress() {
        // Cleared before dismissing, so a failed dismiss still lets the next showProgress open a
        // dialog.
        isProgressShowing = false;
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // The reference is dropped only when the dialog was showing; otherwise it is kept.
                progressDialog = null;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, e.getMessage(), e);
        }
    }

    public static void showProgress(final Activity activity) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Nothing is shown for a null Activity, for an Activity with no window, or
                    // while a dialog is already marked as showing.
                    if (activity == null || activity.getWindow() == null || isProgressShowing) {
                        return;
                    }
                    progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
                    progressDialog.setMessage(LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.progressMessage));
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    isProgressShowing = true;
                } catch (Exception exception) {
                    // If building or showing the dialog throws, the flag stays false so a later
                    // call can try again.
                    isProgressShowing = false;
                    Logger.errorWithThrowable(tag, exception.getMessage(), exception);
                }
            }
        });
    }
}
