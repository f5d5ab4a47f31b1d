/*
 * Exposes each collector as a public constant so callers can pick them by name. Most are anonymous
 * classes that forward to one helper call and return its value unchanged. A few reshape the value,
 * and the last three are the separate AppDetailsCollector, EncodedIdProvider and BluetoothProvider
 * classes. Each constant is created once when the class loads and is then shared, so none may keep
 * per-call state.
 */
package com.pridalio.android.collector.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.pridalio.android.ToastCore;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.application.AppInfo;
import com.pridalio.android.gms.GmsInfo;

import device.DeviceUtils;
import network.NetworkUtils;
import app.support.SystemProperties;
import system.SystemInfo;

public class DeviceProviders {
    /**
     * Returns the SDK version string and ignores the Context.
     */
    public static final DataProvider SDK_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return ToastSdk.getVersion();
        }
    };

    /**
     * Returns the project id held by the ToastCore singleton.
     */
    public static final DataProvider APP_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return ToastCore.getInstance().getProjectId();
        }
    };

    /**
     * Model and brand come straight from DeviceUtils.
     */
    public static final DataProvider DEVICE_MODEL = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return DeviceUtils.getModel();
        }
    };

    public static final DataProvider DEVICE_BRAND = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return DeviceUtils.getBrand();
        }
    };

    public static final DataProvider SCREEN_SIZE = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            // Null metrics give null; otherwise width and height in pixels, for example 1080 and
            // 2340 give "1080x2340".
            DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(context);
            if (metrics == null) {
                return null;
            }

            return metrics.widthPixels + "x" + metrics.heightPixels;
        }
    };

    public static final DataProvider OS_VERSION = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return DeviceUtils.getOsVersion();
        }
    };

    public static final DataProvider HARDWARE_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return DeviceUtils.getHardwareInfo();
        }
    };

    /**
     * Returns the app version name from AppInfo.
     */
    public static final DataProvider APP_ID = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return AppInfo.getVersionName(context);
        }
    };

    /**
     * Returns AppInfo's package name for this Context.
     */
    public static final DataProvider APP_SIGNATURE = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return AppInfo.getPackageName(context);
        }
    };

    public static final DataProvider NETWORK_TYPE = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            // Only the mobile and Wi-Fi connectivity types get a label; any other value from
            // NetworkUtils yields null.
            switch (NetworkUtils.getNetworkType(context)) {
                case ConnectivityManager.TYPE_MOBILE:
                    return "Cellular";

                case ConnectivityManager.TYPE_WIFI:
                    return "Wi-Fi";

                default:
                    return null;

            }
        }
    };

    public static final DataProvider ADVERTISING_ID = new DataProvider() {
        // Declares Exception, so whatever getAdvertisingId throws reaches the caller.
        @Override
        public Object collect(@NonNull Context context) throws Exception {
            return NetworkUtils.getAdvertisingId();
        }
    };

    public static final DataProvider LOCALE = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return DeviceUtils.getLocale(context);
        }
    };

    public static final DataProvider GMS_ID = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            // A null GmsInfo gives null instead of an id.
            GmsInfo info = GmsInfo.getInfo(context);
            return info == null ? null : info.getId();
        }
    };

    /**
     * Returns the installation id from ToastCore, which needs the Context.
     */
    public static final DataProvider CARRIER_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return ToastCore.getInstance().getInstallationId(context);
        }
    };

    /**
     * Returns the ToastCore run id.
     */
    public static final DataProvider DEVICE_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return ToastCore.getInstance().getRunId();
        }
    };

    /**
     * Returns the ToastCore session id.
     */
    public static final DataProvider PHONE_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return ToastCore.getInstance().getSessionId();
        }
    };

    /**
     * Returns the ToastCore user id.
     */
    public static final DataProvider ACCOUNT_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return ToastCore.getInstance().getUserId();
        }
    };

    /**
     * Returns whatever SystemInfo reports for storage, unchanged.
     */
    public static final DataProvider STORAGE_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return SystemInfo.getStorageInfo(context);
        }
    };

    /**
     * Returns SystemInfo's memory value, unchanged.
     */
    public static final DataProvider MEMORY_INFO = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            return SystemInfo.getMemoryInfo(context);
        }
    };

    public static final DataProvider UPPER_SYSTEM_ID = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            // toUpperCase without a Locale argument uses the device default locale; null passes
            // through.
            String id = SystemProperties.getSystemId();
            return id != null ? id.toUpperCase() : null;
        }
    };

    public static final DataProvider UPPER_SETTINGS_ID = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            // Same upper-casing, applied to the settings id from SystemInfo.
            String id = SystemInfo.getSettingsId(context);
            return id != null ? id.toUpperCase() : null;
        }
    };

    public static final DataProvider LOWER_SYSTEM_ID = new DataProvider() {
        @Override
        public Object collect(@NonNull Context context) {
            // Lower-cases the system serial in the default locale; null passes through.
            String serial = SystemProperties.getSystemSerial();
            return serial != null ? serial.toLowerCase() : null;
        }
    };

    /**
     * One shared instance; AppDetailsCollector has no instance fields, so concurrent collect calls
     * share only their arguments.
     */
    public static final DataProvider APP_DETAILS_PROVIDER = new AppDetailsCollector();

    public static final DataProvider ENCODED_ID_PROVIDER = new EncodedIdProvider();

    /**
     * BluetoothProvider likewise holds only constant separators.
     */
    public static final DataProvider BLUETOOTH_PROVIDER = new BluetoothProvider();
}
