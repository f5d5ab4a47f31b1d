package com.milevo.toastcam;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.milevo.toastcam";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "real";
  public static final int VERSION_CODE = 211;
  public static final String VERSION_NAME = "1.11.40";
  public static final String BIZCAM_URL = "https://biz.app.example/";
  public static final String CAM_URL = "https://app.example/";
}
