/*
 * Receives finished crash reports from a reporter for delivery elsewhere.
 */
package com.pridalio.android.crash;

import androidx.annotation.NonNull;

public interface CrashReportSink {
    void send(@NonNull CrashReport report);
}
