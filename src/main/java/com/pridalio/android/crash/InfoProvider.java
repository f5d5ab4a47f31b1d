package com.pridalio.android.crash;

/**
 * Supplies device state strings that DefaultCrashSerializer appends, one per line, to every crash
 * dump. Each method returns printable text.
 */
public interface InfoProvider {
    /**
     * Process MemoryInfo를 문자열로 반환한다.
     *
     * @return process memory information
     */
    String getProcessMemoryInfo();

    /**
     * 시스템 Disk 정보를 문자열로 반환한다.
     *
     * @return disk information
     */
    String getDiskInfo();

    /**
     * Display 정보를 문자열로 반환한다.
     *
     * @return DisplayInfo
     */
    String getDisplayInfo();

    /**
     * Runtime Memory 정보를 문자열로 반환한다.
     *
     * @return runtime memory를 문자열로 반환한다
     */
    String getRuntimeMemoryInfo();

    /**
     * Activity Memory 정보를 문자열로 반환한다.
     *
     * @return activity memory information
     */
    String getActivityMemoryInfo();
}
