/*
 * Contract for turning a Throwable into the raw bytes of a crash dump.
 */
package com.pridalio.android.crash;

import androidx.annotation.NonNull;

public interface CrashSerializer {

    byte[] serialize(@NonNull Throwable crash);
}
