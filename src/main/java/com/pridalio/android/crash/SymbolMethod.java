/*
 * Source-retained string constants for symbol methods; HandledCrashLogEntry uses the proguard
 * value.
 */
package com.pridalio.android.crash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SymbolMethod {

    String PROGUARD = "proguard";

    String BREAKPAD = "breakpad";

    String NONE = "none";
}
