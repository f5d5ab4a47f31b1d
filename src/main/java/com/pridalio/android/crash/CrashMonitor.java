package com.pridalio.android.crash;

/**
 * Watches for crashes once started and reports each one.
 */
public interface CrashMonitor {
    void start();

    boolean isReady();
}
