/*
 * Produces one-line, human-readable summaries of process memory, internal storage, the default
 * display, Java heap and system memory, each opening with a bracketed label. Byte counts are shown
 * in kB after dividing by 1024. Every call reads live values and nothing is cached. When a Context
 * service lookup returns null, a fixed placeholder line is returned instead of throwing.
 */
package com.pridalio.android.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.File;

public class SystemInfoProvider implements InfoProvider {

    /**
     * Used only to look up the window and activity system services.
     */
    private final Context context;

    public SystemInfoProvider(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public String getProcessMemoryInfo() {
        // Debug.getMemoryInfo fills this object in place, and its fields are already in kB, so no
        // division is applied.
        final Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        final StringBuilder builder = new StringBuilder();
        builder.append("[Debug.MemoryInfo] ")
                .append("dalvikPss: ").append(memoryInfo.dalvikPss).append("kB, ")
                .append("dalvikPrivateDirty: ").append(memoryInfo.dalvikPrivateDirty).append("kB, ")
                .append("dalvikSharedDirty: ").append(memoryInfo.dalvikSharedDirty).append("kB, ")
                .append("nativePss: ").append(memoryInfo.nativePss).append("kB, ")
                .append("nativePrivateDirty: ").append(memoryInfo.nativePrivateDirty).append("kB, ")
                .append("nativeSharedDirty: ").append(memoryInfo.nativeSharedDirty).append("kB, ")
                .append("otherPss: ").append(memoryInfo.otherPss).append("kB, ")
                .append("otherPrivateDirty: ").append(memoryInfo.otherPrivateDirty).append("kB, ")
                .append("otherSharedDirty: ").append(memoryInfo.otherSharedDirty).append("kB");
        return builder.toString();
    }

    @Override
    public String getDiskInfo() {
        File file = Environment.getDataDirectory();
        if (file != null) {
            long total;
            long used;
            long free;
            final StatFs statFs = new StatFs(file.getPath());
            // These StatFs getters return int; widening to long here keeps the products below from
            // overflowing, e.g. 4096-byte blocks times 10,000,000 blocks.
            final long blockSize = statFs.getBlockSize();
            final long totalBlocks = statFs.getBlockCount();
            final long freeBlocks = statFs.getAvailableBlocks();

            // Multiplying before dividing keeps precision: 1,000,000 blocks of 4096 bytes give
            // 4,096,000 kB.
            total = totalBlocks * blockSize / 1024;
            free = freeBlocks * blockSize / 1024;
            // free counts only blocks available to applications, so used also includes blocks the
            // system reserves.
            used = (totalBlocks - freeBlocks) * blockSize / 1024;

            final StringBuilder builder = new StringBuilder();
            builder.append("[DiskInfo.").append("Internal Disk").append("] ")
                    .append("total: ").append(total).append("kB, ")
                    .append("used: ").append(used).append("kB, ")
                    .append("free: ").append(free).append("kB");
            return builder.toString();
        } else {
            final StringBuilder builder = new StringBuilder();
            builder.append("[DiskInfo] ")
                    .append("Internal Disk")
                    .append(" No information");
            return (builder.toString());
        }
    }

    @Override
    public String getDisplayInfo() {
        // getSystemService may return null, which the else branch handles.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            final Display display = windowManager.getDefaultDisplay();
            final Point point = new Point();
            // getSize reports the area available to the app, which can be smaller than the
            // physical panel.
            display.getSize(point);
            final int id = display.getDisplayId();

            final StringBuilder builder = new StringBuilder();
            // Each value is prefixed with the display ID, e.g. "[Display] 0.height: 1920, 0.width:
            // 1080, 0.rotation: ROTATION_0".
            builder.append("[Display] ")
                    .append(id).append(".height: ").append(point.y).append(", ")
                    .append(id).append(".width: ").append(point.x).append(", ")
                    .append(id).append(".rotation: ").append(getRotationName(display));
            return builder.toString();
        } else {
            final StringBuilder builder = new StringBuilder();
            builder.append("[Display] No Information");
            return builder.toString();
        }
    }

    @Override
    public String getRuntimeMemoryInfo() {
        // totalMemory is the heap the runtime has currently reserved, not its maximum; used is
        // total minus free, after each is rounded down to kB.
        final long total = Runtime.getRuntime().totalMemory() / 1024;
        final long free = Runtime.getRuntime().freeMemory() / 1024;
        final long used = total - free;
        final StringBuilder builder = new StringBuilder();
        builder.append("[Runtime memory] ")
                .append("total: ").append(total).append("kB, ")
                .append("used: ").append(used).append("kB, ")
                .append("free: ").append(free).append("kB");
        return builder.toString();
    }

    @Override
    public String getActivityMemoryInfo() {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is system-wide available memory in bytes, converted here to kB; lowMemory
            // is the system's low-memory flag.
            final long availMem = memoryInfo.availMem / 1024;
            final boolean lowMemory = memoryInfo.lowMemory;
            final StringBuilder builder = new StringBuilder();
            builder.append("[MemoryInfo] ")
                    .append("availMem: ").append(availMem).append("kB, ")
                    .append("lowMemory: ").append(lowMemory);
            return builder.toString();
        } else {
            final StringBuilder builder = new StringBuilder();
            builder.append("[MemoryInfo] No Information");
            return builder.toString();
        }
    }

    /**
     * Maps a Surface rotation constant to its name; any other value falls back to its number.
     */
    private static String getRotationName(@NonNull Display display) {
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return "ROTATION_0";
            case Surface.ROTATION_90:
                return "ROTATION_90";
            case Surface.ROTATION_180:
                return "ROTATION_180";
            case Surface.ROTATION_270:
                return "ROTATION_270";
            default:
                return String.valueOf(display.getRotation());
        }
    }
}
