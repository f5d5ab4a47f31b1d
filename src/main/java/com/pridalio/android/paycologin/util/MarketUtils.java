package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public class MarketUtils {

    /**
     * Google Play로 연결해주는 Intent 반환
     *
     * @param packageName 연결할 application의 packageName
     * @return intent
     */
    public static Intent getMarketIntent(@NonNull String packageName) {
        return new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("market://details?id=" + packageName));
    }

    /**
     * application 설치 여부 반환
     *
     * @param context     Context
     * @param packageName 설치를 확인할 application의 packageName
     * @return 설치 여부
     */
    public static boolean isAppInstalled(@NonNull Context context, @NonNull String packageName) {
        // Counts as installed only if there is a launch intent, so an app without a launcher
        // activity reads as not installed.
        Intent it = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return it != null;
    }
}
