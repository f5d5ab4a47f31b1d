/*
 * Holds the string keys for indicator fields and splits them into a base set that collect2 always
 * requests and an optional set added only when a required agreement names it. The same strings are
 * the keys providers are registered under in IndicatorCollector. They are also the names matched
 * against policy and exclusion lists.
 */
package com.pridalio.android;

public class IndicatorFields {

    // 개별 항목에 대한 고유값 형태입니다.
    static final String KEY_TOAST_SDK_VERSION = "toastSDKVersion";
    static final String KEY_TC_PROJECT_ID = "tcProjectID";
    static final String KEY_DEVICE_MODEL = "deviceModel";
    static final String KEY_MANUFACTURER = "manufacturer";
    static final String KEY_SCR_RES = "scrRes";
    static final String KEY_PLATFORM = "platform";
    static final String KEY_PLATFORM_VERSION = "platformVersion";
    static final String KEY_APP_VERSION = "appVersion";
    static final String KEY_APP_IDENTIFIER = "appIdentifier";
    static final String KEY_NETWORK_TYPE = "networkType";
    static final String KEY_IP = "ip";
    static final String KEY_ANDROID_ID = "androidID";
    static final String KEY_ADID = "adid";
    static final String KEY_SETUP_ID = "setupID";
    static final String KEY_INIT_ID = "initID";
    static final String KEY_ACTIVITY_ID = "activityID";
    static final String KEY_USER_ID = "userID";
    static final String KEY_CARRIER = "carrier";
    static final String KEY_CARRIER_CODE = "carrierCode";
    static final String KEY_DEVICE_COUNTRY_CODE = "deviceCountryCode";
    static final String KEY_USIM_COUNTRY_CODE = "usimCountryCode";
    static final String KEY_LANGUAGE_CODE = "languageCode";
    /**
     * Only these three keys are public; the rest can be used only inside this package.
     */
    public static final String KEY_APP_DETAIL = "appDetail";
    public static final String KEY_MAC_ADDR = "macAddr";
    public static final String KEY_BTH_LIST = "bthList";

    // 수집 항목 리스트를 구분하기 위해 기본 항목과 설정에 따른 옵셔널 항목으로
    // 분리한다.
    private static final String[] BASE_FIELDS = {
        KEY_TOAST_SDK_VERSION,
        KEY_TC_PROJECT_ID,
        KEY_DEVICE_MODEL,
        KEY_MANUFACTURER,
        KEY_SCR_RES,
        KEY_PLATFORM,
        KEY_PLATFORM_VERSION,
        KEY_APP_VERSION,
        KEY_APP_IDENTIFIER,
        KEY_NETWORK_TYPE,
        KEY_ANDROID_ID,
        KEY_ADID,
        KEY_SETUP_ID,
        KEY_INIT_ID,
        KEY_ACTIVITY_ID,
        KEY_DEVICE_COUNTRY_CODE,
        KEY_USIM_COUNTRY_CODE,
        KEY_CARRIER,
        KEY_CARRIER_CODE,
        KEY_LANGUAGE_CODE
    };

    /**
     * userID and ip sit here rather than in the base list, so they are requested only when a
     * policy names them, matched without regard to case.
     */
    private static final String[] OPTIONAL_FIELDS = {
        KEY_USER_ID,
        KEY_IP,
        KEY_APP_DETAIL,
        KEY_MAC_ADDR,
        KEY_BTH_LIST
    };

    /**
     * Returns the array itself, not a copy; collect2 copies it into a new ArrayList before
     * changing anything, and a caller writing into the returned array would change it for every
     * later call.
     */
    static String[] getBaseFields() {

        return BASE_FIELDS;

    }

    /**
     * Also the shared array; collect2 only reads it while matching policies.
     */
    static String[] getOptionalFields() {

        return OPTIONAL_FIELDS;

    }

}
