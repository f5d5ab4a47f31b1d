/*
 * Builds one text record of installed applications. collect calls collectAppInfo, which lists
 * installed apps, drops excluded package names and records each first install time. It then fills
 * in launch time, CPU time and, below Android O with the size permission, data plus cache size,
 * for entries whose package has a running process. buildDataString turns the entries into
 * colon-separated fields, one comma-terminated record per app. Entries live in a map keyed by
 * package name, so each package appears once and the records follow HashMap order, which is
 * unspecified.
 */
package com.pridalio.android.collector.provider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.support.PermissionUtils;

import com.pridalio.android.process.ProcessHelper;
import com.pridalio.android.ttac.PackageSizeHelper;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AppDetailsCollector implements DataProvider {
    private static final String TAG_NAME = "AppDetailsData";

    /**
     * AppEntry
     *
     * 앱의 설치, 실행정보 모델.
     */
    private final static class AppEntry {
        String packageName;
        /**
         * Epoch milliseconds from PackageInfo; 0 means unknown and is written as an empty field.
         */
        long firstInstallTime;
        long launchTime;
        /**
         * Sum of the process user and system times from ProcessHelper; 0 is written as an empty
         * field.
         */
        long runningTime;
        /**
         * Data plus cache bytes; stays 0, and so empty in the output, from Android O on or without
         * GET_PACKAGE_SIZE.
         */
        long storageSize;
    }

    /**
     * Throws NameNotFoundException when the package is not installed at lookup time;
     * collectAppInfo then leaves that app out.
     */
    private static long getFirstInstallTime(@NonNull Context context, @NonNull String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        return packageInfo.firstInstallTime;
    }

    private static String buildDataString(@NonNull Collection<AppEntry> colls) {
        // The formatter is local to this call, so it is never shared between threads, as
        // SimpleDateFormat instances must not be; times use the default time zone.
        Format formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        StringBuilder sb = new StringBuilder();
        for (AppEntry appEntry : colls) {
            String packageName = appEntry.packageName;
            String firstInstallTime = "";
            // Each zero value becomes an empty string, so unknown values still keep their slot in
            // the record.
            if (appEntry.firstInstallTime != 0) {
                firstInstallTime = formatter.format(appEntry.firstInstallTime);
            }
            String launchTime = "";
            if (appEntry.launchTime != 0) {
                launchTime = formatter.format(appEntry.launchTime);
            }
            String runningTime = "";
            if (appEntry.runningTime != 0) {
                runningTime = Long.toString(appEntry.runningTime);
            }
            String storageSize = "";
            if (appEntry.storageSize != 0) {
                storageSize = Long.toString(appEntry.storageSize);
            }

            String line = packageName + ", " + firstInstallTime + ", " + launchTime + ", " + runningTime + ", " + storageSize;
            log(line);

            // Example: package p with only runningTime 250 gives "p:::250:,"; every record ends in
            // a comma, the last one included.
            sb.append(packageName).append(":").append(firstInstallTime).append(":").append(launchTime).append(":").append(runningTime).append(":").append(storageSize).append(",");
        }

        return sb.toString();
    }

    /**
     * Removes entries in place through the iterator: non-launchable apps when requireLaunchable is
     * set, and apps having any bit of excludeFlags. Returns null when PackageManager or its list
     * is null.
     */
    private static List<ApplicationInfo> getFilteredApplications(@NonNull Context context, boolean requireLaunchable, int excludeFlags) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }

        List<ApplicationInfo> appInfos = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        if (appInfos == null) {
            return null;
        }

        Iterator<ApplicationInfo> iterator = appInfos.iterator();
        while (iterator.hasNext()) {
            ApplicationInfo applicationInfo = iterator.next();
            Intent intent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
            if (requireLaunchable && intent == null) {
                iterator.remove();
                continue;
            }

            if ((applicationInfo.flags & excludeFlags) != 0) {
                iterator.remove();
            }
        }

        return appInfos;
    }

    private static void log(String message) {
    }

    private static void logPackageInfo(String data, int totalCount) {
        log("===================== Installed Packages Info =====================\n");
        log("Package count: " + totalCount);
        log("Data length: " + data.length());
        for (String line : data.split(",")) {
            log(line);
        }
        log("----------------------------------------------------------------\n");
    }

    private static Collection<AppEntry> collectAppInfo(@NonNull Context context) {
        // getApplications passes false and 0, so no app is removed by the filter itself.
        List<ApplicationInfo> applicationInfos = getApplications(context);
        if (applicationInfos == null) {
            return null;
        }

        List<String> excludePackages = Arrays.asList(ExcludedPackages.getPackages());
        Map<String, AppEntry> packageMap = new HashMap<>();
        for (ApplicationInfo info : applicationInfos) {
            try {
                String packageName = info.packageName;
                if (excludePackages.contains(packageName)) {
                    log(packageName + " is excluded.");
                    continue;
                }

                AppEntry appEntry = new AppEntry();
                appEntry.packageName = packageName;
                appEntry.firstInstallTime = getFirstInstallTime(context, packageName);
                packageMap.put(packageName, appEntry);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        List<ProcessHelper.ProcessInfo> processInfoList = ProcessHelper.getRunningProcesses(context);
        if (processInfoList != null) {
            for (ProcessHelper.ProcessInfo processInfo : processInfoList) {
                String key = processInfo.getPackageName();
                // Processes of packages not in the map, such as excluded ones, are ignored; if
                // several processes share a package, the last one overwrites the times.
                if (packageMap.containsKey(key)) {
                    // Wall-clock time of the last boot.
                    long bootingTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                    AppEntry appEntry = packageMap.get(key);
                    // Adds the process start time, taken as an offset from boot, to the boot
                    // instant computed above, giving an absolute launch time.
                    appEntry.launchTime = bootingTime + processInfo.getStartTime();
                    appEntry.runningTime = processInfo.getUserTime() + processInfo.getSystemTime();

                    // Size is read only below Android O and only with GET_PACKAGE_SIZE; each
                    // getPackageStats call can block up to a second.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) && PermissionUtils.hasPermission(context, Manifest.permission.GET_PACKAGE_SIZE)) {
                        PackageStats stats = PackageSizeHelper.getPackageStats(context, key);
                        if (stats != null) {
                            appEntry.storageSize = stats.dataSize + stats.cacheSize;
                        }
                    }

                }
            }
        }

        // Values view of the map, in unspecified order; it is empty when nothing was collected.
        return packageMap.values();
    }

    private static List<ApplicationInfo> getApplications(@NonNull Context context) {
        return getFilteredApplications(context, false, 0);
    }

    @Override
    public Object collect(@NonNull Context context) {
        Collection<AppEntry> colls = collectAppInfo(context);
        if (colls == null) {
            return null;
        }

        String data = buildDataString(colls);
        // An empty collection yields an empty string, which is reported as null like the other
        // failures.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return data;
    }
}
