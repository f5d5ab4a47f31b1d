package com.pridalio.android.crash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The crash platform.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CrashPlatform {

    /**
     * android-java platform
     */
    String ANDROID_JAVA = "android-java";

    /**
     * android-cpp platform
     */
    String ANDROID_CPP = "android-cpp";

    /**
     * unity-cs platform
     */
    String UNITY_CS = "unity-cs";
}
