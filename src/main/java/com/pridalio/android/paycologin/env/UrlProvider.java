/*
 * Static entry point for every URL the login flow needs. Each call forwards to one lazily created
 * EnvServiceUrls instance, so environment selection lives in that class and callers never hold it.
 * It also joins API path segments for requests.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

import androidx.annotation.NonNull;

public class UrlProvider {

    public static final String MEMBER_PATH = "member";
    public static final String FRIENDS_PATH = "friends";
    /**
     * Call API path.
     */
    public static final String PAYCO_PATH = "payco";
    /**
     * Oauth api path
     */
    public static final String OAUTH_PATH = "oauth2.0";

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static ServiceUrls instance;

    /**
     * Build api server's path at api.
     *
     * @param path Api path
     * @return the joined path, e.g. /payco/friends
     */
    public static String buildPath(@NonNull String... path) {
		// Segments are appended in order, so buildPath(PAYCO_PATH, FRIENDS_PATH) gives
		// /payco/friends, ready to pass as a request path.
		Uri.Builder urlBuilder = new Uri.Builder();
        for (String s : path) {
            urlBuilder.appendPath(s);
        }
		return urlBuilder.build().getPath();
    }

    public static String getBaseUrl() {
        return getInstance().getBaseUrl();
    }

    /**
     * Creates the URI to start the login flow.
     *
     * @return URI of the login page
     */
    public static Uri getAuthorizeUrl(String serviceProviderCode, String clientId, String redirectUri, String termsYn,
                                      String userLocale, String state) {
        return getInstance().getAuthorizeUrl(serviceProviderCode, clientId, redirectUri, termsYn, userLocale, state);
    }

    public static Uri getJoinUrl(String serviceProviderCode, String clientId, String redirectUri, String termsYn,
                                 String userLocale, String state) {
        return getInstance().getJoinUrl(serviceProviderCode, clientId, redirectUri, termsYn, userLocale, state);
    }

    public static Uri getServiceProvisionUrl(String token, String userLocale) {
        return getInstance().getServiceProvisionUrl(token, userLocale);
    }

    public static Uri getServiceOfferUrl(String token, String userLocale) {
        return getInstance().getServiceOfferUrl(token, userLocale);
    }

    public static String getOrigin(Uri uri) {
        return ServiceUrls.getOrigin(uri);
    }

    public static String getHostUrl() {
        return getInstance().getHostUrl();
    }

    /**
     * Synchronized so that two threads calling it for the first time at once cannot create two
     * instances.
     */
    private synchronized static ServiceUrls getInstance() {
        if (instance == null) {
            instance = new EnvServiceUrls();
        }
        return instance;
    }
}
