package com.pridalio.android.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 앱의 정보를 제공합니다.
 */
public final class AppInfo {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AppInfo() {
    }

    /**
     * 현재 실행 중인 애플리케이션의 이름
     *
     * @param context 애플리케이션 Context
     * @return 애플리케이션 이름
     */
    @Nullable
    public static String getAppName(@NonNull Context context) {
        ApplicationInfo applicationInfo = getApplicationInfo(context);
        if (applicationInfo == null) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    /**
     * 애플리케이션 패키지 정보 (서명 정보 포함)
     * <p>
     * 참고) GET_SIGNATURES에 대한 lint 오류를 무시합니다.
     *
     * @param context 애플리케이션 Context
     * @return 패키지 정보
     */
    @SuppressLint("PackageManagerGetSignatures")
    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        String packageName = getPackageName(context);
        try {
            // GET_SIGNATURES also fills PackageInfo.signatures, which callers of this method may
            // read. This is why the lint warning is suppressed.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the package is logged and turned into null. Callers map that null
            // to 0 or null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 현재 애플리케이션Id(=패키지명)
     *
     * @param context 애플리케이션 Context
     * @return 애플리케이션 패키지명
     */
    public static String getPackageName(@NonNull Context context) {
        return context.getPackageName();
    }

    /**
     * 현재 애플리케이션의 버전 코드를 정수로 반환한다.
     *
     * @param context 애플리케이션 Context
     * @return 버전 코드 정수 값
     */
    public static int getVersionCode(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // 0 stands for "unknown" when package info could not be read, not for a real version code.
        return (packageInfo == null) ? 0 : packageInfo.versionCode;
    }

    /**
     * 현재 애플리케이션의 버전 이름 값
     *
     * @param context 애플리케이션 Context
     * @return 버전 이름
     */
    @Nullable
    public static String getVersionName(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return (packageInfo == null) ? null : packageInfo.versionName;
    }

    @SuppressWarnings("deprecation")
    @Nullable
    private static ApplicationInfo getApplicationInfo(@NonNull Context context) {
        String packageName = getPackageName(context);
        try {
            // Flags 0 request no extra metadata. Only the label source is needed here.
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
