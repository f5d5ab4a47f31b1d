/*
 * Serializes a crash as a text dump: device build fields and the InfoProvider's runtime, activity,
 * process, disk and display summaries come first, followed by the throwable's stack trace. The
 * InfoProvider is queried again on every serialize call, so the figures describe the moment of the
 * crash.
 */
package com.pridalio.android.crash;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The default implementation of {@link CrashSerializer}.
 */
public class DefaultCrashSerializer implements CrashSerializer {

    private final InfoProvider infoProvider;

    public DefaultCrashSerializer(@NonNull InfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * Builds the device information.
     *
     * @return Build, memory, disk and display information of this device
     */
    private String buildDeviceInfo() {
        // Each build field becomes a "NAME: value" line ending in a newline; the five InfoProvider
        // strings follow, one per line.
        StringBuilder webLog = new StringBuilder();
        webLog.append("Product: ").append(android.os.Build.PRODUCT).append("\n");
        webLog.append("CPU_ABI: ").append(android.os.Build.CPU_ABI).append("\n");
        webLog.append("TAGS: ").append(android.os.Build.TAGS).append("\n");
        // VERSION_CODES.BASE is a compile-time constant, so this line is identical on every
        // device, unlike SDK below, which is the running API level.
        webLog.append("VERSION_CODES.BASE: ").append(Build.VERSION_CODES.BASE).append("\n");
        webLog.append("MODEL: ").append(android.os.Build.MODEL).append("\n");
        webLog.append("SDK: ").append(android.os.Build.VERSION.SDK_INT).append("\n");
        webLog.append("VERSION.RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        webLog.append("DEVICE: ").append(android.os.Build.DEVICE).append("\n");
        webLog.append("DISPLAY: ").append(android.os.Build.DISPLAY).append("\n");
        webLog.append("BRAND: ").append(android.os.Build.BRAND).append("\n");
        webLog.append("BOARD: ").append(android.os.Build.BOARD).append("\n");
        webLog.append("FINGERPRINT: ").append(android.os.Build.FINGERPRINT).append("\n");
        webLog.append("ID: ").append(android.os.Build.ID).append("\n");
        webLog.append("MANUFACTURER: ").append(android.os.Build.MANUFACTURER).append("\n");
        webLog.append("USER: ").append(android.os.Build.USER).append("\n");
        webLog.append(infoProvider.getRuntimeMemoryInfo()).append("\n");
        webLog.append(infoProvider.getActivityMemoryInfo()).append("\n");
        webLog.append(infoProvider.getProcessMemoryInfo()).append("\n");
        webLog.append(infoProvider.getDiskInfo()).append("\n");
        webLog.append(infoProvider.getDisplayInfo()).append("\n");

        return webLog.toString();
    }

    @Override
    public byte[] serialize(@NonNull Throwable crash) {
        final String deviceInfo = buildDeviceInfo();
        // Log.getStackTraceString includes the cause chain, but returns an empty string when that
        // chain contains an UnknownHostException.
        final String log = Log.getStackTraceString(crash);
        // No separator is needed because the device block already ends in a newline; getBytes()
        // without an argument uses the platform default charset.
        return (deviceInfo + log).getBytes();
    }
}
