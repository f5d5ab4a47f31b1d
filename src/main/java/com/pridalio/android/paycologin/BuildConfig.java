package com.pridalio.android.paycologin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.pridalio.android.paycologin";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5.15";
}
