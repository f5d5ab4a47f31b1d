/*
 * Gathers device details: the package name, user-agent strings, a local IP address, a phone number
 * from telephony, and whether an intent action has a matching activity. Each lookup that touches
 * the system catches its exceptions, logs them and falls back to an empty string or, for the IP
 * address, to the loopback address.
 */
package com.pridalio.android.paycologin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.pridalio.android.paycologin.auth.AuthConstants;
import com.pridalio.android.paycologin.auth.AuthSession;
import com.pridalio.android.paycologin.log.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class SystemInfo {
    private static final String TAG = "c";

    public static String getPackageName2() {
        try {
            return AuthSession.getInstance().getContext().getPackageName();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            return "";
        }
    }

    /**
     * Joins the platform HTTP agent with a fixed SDK name and version, "Android", the OS version
     * and the device model, in the form agent;name|version|Android|os|model|EMPTY| where the last
     * field is empty, so the text ends with a bar.
     */
    public static String getUserAgentInfo() {
        String httpAgent = getHttpAgent();
        return String.format("%1$s;%2$s|%3$s|%4$s|%5$s|%6$s|%7$s|%8$s"
                , new Object[]{
                        httpAgent
                        , "PAYCOLOGINSDK"
                        , "1.5.15"
                        , "Android"
                        , AuthConstants.OS_VERSION
                        , AuthConstants.DEVICE_MODEL
                        , "EMPTY", ""
                });
    }

    /**
     * System.getProperty returns null when http.agent is unset, and String.format then writes the
     * text null.
     */
    private static String getHttpAgent() {
        String httpAgent = "";
        try {
            httpAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        return httpAgent;
    }

    public static String getLocalIpAddress() {
        return getIpAddress(true);
    }

    public static String getIpAddress(boolean useIpv4) {
        String host = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface
                    .getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface
                        .getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        host = inetAddress.getHostAddress().toUpperCase();
                        boolean isIPv4 = (host.indexOf(':') < 0);
                        if (useIpv4) {
                            if (isIPv4) {
                                return host;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = host.indexOf('%'); // drop the IPv6 scope id
                                // e.g. fe80::1%wlan0 is upper-cased to FE80::1%WLAN0 and returned
                                // as FE80::1.
                                return delim < 0 ? host : host.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        host = "127.0.0.1";
        return host;
    }

    /**
     * Yields "" when the telephony service cannot be reached, since the resulting exception is
     * caught.
     */
    private static String getNetworkOperatorName2() {
        String networkOperatorName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AuthSession.getInstance().getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            networkOperatorName = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
        }
        return networkOperatorName;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getPhoneNumber() {
        String phoneNumber = "";
        try {

            TelephonyManager telephonyManager = (TelephonyManager) AuthSession.getInstance().getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                phoneNumber = telephonyManager.getLine1Number();
            }

            if (StringUtils.isNotEmpty(phoneNumber)) {
                // Keeps only the last ten characters, e.g. a 13-character number keeps its final
                // 10.
                phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
            }

        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
        }
        return phoneNumber;
    }

    /**
     * Same layout as getUserAgentInfo, but it starts from the WebView's user-agent and takes the
     * SDK name and version from the caller.
     */
    public static String getUserAgent(WebView webView, String sdkName, String sdkVersion) {
        return String.format("%1$s;%2$s|%3$s|%4$s|%5$s|%6$s|%7$s|%8$s"
                , new Object[]{
                        webView.getSettings().getUserAgentString()
                        , sdkName
                        , sdkVersion
                        , "Android"
                        , AuthConstants.OS_VERSION
                        , AuthConstants.DEVICE_MODEL
                        , "EMPTY", ""
                });
    }

    /**
     * Returns the phone number only when an operator name is also found; otherwise, or when either
     * lookup fails, an empty string.
     */
    public static String getCarrierInfo() {
        String carrierInfo = "";
        String networkOperatorName = getNetworkOperatorName2();
        String phoneNumber = getPhoneNumber();
        if (StringUtils.isNotEmpty(networkOperatorName)) {
            if (StringUtils.isNotEmpty(phoneNumber)) {
                carrierInfo = phoneNumber;
            }
        }

        return carrierInfo;
    }

    /**
     * The text is used as the intent action, not parsed as a URI; returns true when at least one
     * activity answers it.
     */
    public static boolean isIntentResolvable(Context context, String intentScheme) {
        List<ResolveInfo> matches;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(intentScheme);

        matches = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        return !matches.isEmpty();
    }
}
