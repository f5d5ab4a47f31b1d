/*
 * Turns uncaught throwables into crash reports and passes each one to a sink. A crash handler
 * source raises the callback that start installs. The callback builds a report from the
 * throwable's text, fixed style and symbol labels, and the serializer's dump, then hands it to the
 * sink. Readiness is whatever the source reports about its own handling.
 */
package com.pridalio.android.crash;

import androidx.annotation.NonNull;

public class CrashReporter2 implements CrashMonitor {

    @NonNull
    private final CrashSerializer deviceInfo;

    @NonNull
    private final CrashReportSink reportSink;

    @NonNull
    private final CrashHandler source;

    public CrashReporter2(@NonNull CrashHandler source, @NonNull CrashSerializer deviceInfo,
            @NonNull CrashReportSink reportSink) {
        this.source = source;
        this.deviceInfo = deviceInfo;
        this.reportSink = reportSink;
    }

    /**
     * Uses a new UncaughtCrashHandler as the source; nothing is reported until start is called.
     */
    public static CrashReporter2 create(@NonNull CrashSerializer serializer, @NonNull CrashReportSink sink) {
        return new CrashReporter2(new UncaughtCrashHandler(), serializer, sink);
    }

    private void reportException(@NonNull Throwable e) {
        CrashReport report = CrashReport.newBuilder()
                .message(e.toString())
                .crashStyle("android-java")
                .symbolMethod("proguard")
                .dump(deviceInfo.serialize(e))
                .build();

        reportSink.send(report);
    }

    @Override
    public void start() {
        CrashHandler.CrashCallback callback = new CrashHandler.CrashCallback() {
            @Override
            public void onCrash(@NonNull Throwable throwable) {
                reportException(throwable);
            }
        };

        source.setCallback(callback);
    }

    @Override
    public boolean isReady() {
        return source.isHandling();
    }
}
