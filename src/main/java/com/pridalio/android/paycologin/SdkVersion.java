package com.pridalio.android.paycologin;

/**
 * payco-sdk 버전정보 클래스입니다.
 *
 */
public final class SdkVersion {
    /**
     * SDK 버전을 나타냅니다.
     */
    public static final String VERSION_NAME = "1.5.15";
}
