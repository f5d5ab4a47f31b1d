/*
 * Checks whether the device has a connected active network, and shows one non-cancelable network
 * error dialog with localized text. The static flag and a weak reference to the Context that
 * showed the dialog are shared by every caller, so a second call while the dialog is up does
 * nothing. showDialog must run on the main thread and throws IllegalStateException otherwise.
 */
package com.pridalio.android.paycologin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

import androidx.annotation.UiThread;

import com.pridalio.android.paycologin.ResourceIds;
import com.pridalio.android.paycologin.auth.AuthConfig;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.widget.AlertDialogBuilder;

public class NetworkUtils {

    private static final String tag = "h";

    /**
     * Shared by every caller so at most one network error dialog is up at a time. The confirm
     * button clears it, and so does the owning Activity going away.
     */
    static boolean dialogShowing = false;

    /**
     * Held weakly so this static field does not keep the dialog's Context from being garbage
     * collected. It is null until the first dialog is shown.
     */
    private static WeakReference<Context> dialogContext = null;

    /**
     * False when no dialog was ever shown, when the Context was collected, or when it is an
     * Activity that is finishing or destroyed.
     */
    private static boolean isDialogOwnerAlive() {
        Context owner = dialogContext == null ? null : dialogContext.get();
        return owner != null && !(owner instanceof Activity
                && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed()));
    }

    /**
     * 단말의 네트워크 상태 확인
     *
     * @param context Context
     * @return 네트워크가 연결되어 있는지 여부 (true: 연결 상태)
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        // Any exception thrown while reading the network state is logged, and the method then
        // reports not connected.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null && manager.getActiveNetworkInfo() != null) {
                isConnected = manager.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception exception) {
            Logger.errorWithThrowable(tag, exception.getMessage(), exception);
        }
        return isConnected;
    }

    /**
     * 네트워크 오류 다이얼로그 출력
     *
     * @param context Context
     */
    @UiThread
    public static void showDialog(final Context context) {
        Preconditions.checkOnMainThread("This method must be called from UI Thread.");
        // Resets a stale flag when the owner went away without the button being pressed, so
        // another Context can still show the dialog.
        if (dialogShowing && !isDialogOwnerAlive()) {
            dialogShowing = false;
        }
        if (dialogShowing || context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        dialogShowing = true;
        dialogContext = new WeakReference<>(context);

        new AlertDialogBuilder(context)
                .setMessage(LocaleUtils.getLocalizedString(context, AuthConfig.getLangType(), ResourceIds.MessageKeys.networkErrorMessage))
                .setCancelable(false)
                .setPositiveButton(LocaleUtils.getLocalizedString(context, AuthConfig.getLangType(), ResourceIds.MessageKeys.confirmButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button clears the flag here. Because the dialog is not
                        // cancelable, a back press does not close it.
                        dialogShowing = false;
                        if (context instanceof Activity) {
                            ((Activity) context).isFinishing();
                        }
                    }
                }).show();
    }
}
