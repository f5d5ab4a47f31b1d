/*
 * Sends the advertising ID to the server when the app's manifest meta-data turns the feature on.
 * fetchAdvertisingId checks a boolean meta-data flag, reads the ID on an AsyncTask worker thread,
 * and on the main thread passes the result to saveAid2, which hands any non-empty ID to
 * MemberApi.getExid with a listener that only logs the outcome. An empty string stands for no
 * usable ID, whether tracking is limited or the lookup failed, and leads to no request.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.payco.auth.MemberApi;
import com.pridalio.android.paycologin.http.ApiExecutor.ResultListener;
import com.pridalio.android.paycologin.log.Logger;
import response.HttpResponse;

public class AdvertisingIdSaver {
    private static final String TAG = "b";
    private static final String AD_ID_ENABLED_KEY = "com.nhn.paycologin.advertisingIdEnabled";

    static void saveAid2(String aid) {
        uploadAid(aid);
    }

    private static void uploadAid(String aid) {
        if (StringUtils.isNotEmpty(aid)) {
            MemberApi.getExid(aid, new ResultListener<String>() {
                @Override
                public void onSuccess(@NonNull HttpResponse<String> response) {
                    Logger.debug(TAG, "success save aid|response=" + response.getBody());
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    Logger.error(TAG, "Error occurred in saveAid()|response=" + exception.getMessage());
                }
            });
        }
    }

    /**
     * Returns without work when the package info, its meta-data or the flag is missing, or when
     * the flag is not a Boolean; only a true flag starts the task.
     */
    public static void fetchAdvertisingId(final Context context) {
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return;
        }
        if (appInfo.metaData == null) {
            return;
        }

        Object advertisingIdEnabled = appInfo.metaData.get(AD_ID_ENABLED_KEY);
        if (advertisingIdEnabled == null) {
            return;
        }
        if (!(advertisingIdEnabled instanceof Boolean)) {
            Logger.debug(TAG, "advertisingIdEnabled metadata is not boolean type. Please check it.");
            return;
        }
        if ((Boolean) advertisingIdEnabled) {
            try {
                // getAdvertisingInfo refuses the main thread, so the lookup runs in doInBackground
                // and its result comes back to onPostExecute on the main thread.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        String aid = "";
                        boolean limitAdTrackingEnabled;
                        try {
                            AdvertisingIdClient.AdvertisingInfo advertisingInfo = AdvertisingIdClient.getAdvertisingInfo(context.getApplicationContext());
                            limitAdTrackingEnabled = advertisingInfo.isLimitAdTrackingEnabled();
                            // With limited ad tracking the ID is dropped and an empty string
                            // returned, so nothing is sent.
                            if (limitAdTrackingEnabled) {
                                return aid;
                            } else if (!StringUtils.isEmpty(advertisingInfo.getAdvertisingId())) {
                                aid = advertisingInfo.getAdvertisingId();
                            }
                        } catch (Exception e) {
                            // Any failure, such as a missing Play Store, also yields an empty
                            // string.
                            Logger.errorWithThrowable(TAG, e.getMessage(), e);
                            return "";
                        }
                        return aid;
                    }

                    @Override
                    protected void onPostExecute(String aid) {
                        Logger.debug(TAG, "=====aid:" + aid);
                        saveAid2(aid);
                    }
                }.execute();
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, e.getMessage(), e);
            }
        } else {
            Logger.debug(TAG, "advertisingIdEnabled is false.");
        }
    }
}
