/*
 * Builds the login, join, provision and base URLs shared by every environment, leaving only the
 * two host names to subclasses. Each builder starts from base(), which uses https with the given
 * host unless the server system property is set, then appends a path and query parameters. The
 * custom-tab flag in AuthConfig decides which view parameters the login and join URLs carry.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

import com.pridalio.android.paycologin.auth.AuthConfig;

abstract class ServiceUrls {

    private static final String SCHEME = "https";

    /**
     * A run may point the ID and API hosts at another server (a stand-in on this machine) with
     * this setting, e.g. -Dpaycologin.server=http://127.0.0.1:8080
     */
    public static final String SERVER_SETTING = "paycologin.server";

    /**
     * When the property is set, its scheme, host and any path replace the default and the
     * authority argument is ignored, so ID and API URLs then point to the same server.
     */
    private static Uri.Builder base(String authority) {
        String server = System.getProperty(SERVER_SETTING);
        return server != null ? Uri.parse(server).buildUpon()
                : new Uri.Builder().scheme(SCHEME).authority(authority);
    }

    public static String getOrigin(Uri uri) {
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    abstract String getAuthority();

    abstract String getApiHost();

    public Uri getAuthorizeUrl(String serviceProviderCode, String clientId, String redirectUri, String termsYn,
                               String userLocale, String state) {
        Uri.Builder builder = base(getAuthority())
                .appendPath(UrlProvider.OAUTH_PATH)
                .appendPath("authorize")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("termsYN", termsYn)
                .appendQueryParameter("userLocale", userLocale)
                .appendQueryParameter("state", state);

        // The three view parameters are added only when no custom tab was launched; a custom-tab
        // login URL carries just the OAuth parameters.
        if (!AuthConfig.isCustomTabLaunched()) {
            builder.appendQueryParameter("viewType", "mobile_app");
            builder.appendQueryParameter("smsAuthInfoYn", "Y");
            builder.appendQueryParameter("titleYN", "N");
        }

        return builder.build();
    }

    public Uri getJoinUrl(String serviceProviderCode, String clientId, String redirectUri, String termsYn,
                          String userLocale, String state) {
        Uri.Builder builder = base(getAuthority())
                .appendPath("join.nhn")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("termsYN", termsYn)
                .appendQueryParameter("userLocale", userLocale)
                .appendQueryParameter("state", state);

        // Unlike the login URL, the join URL also marks the custom-tab case, with svcType=APP,
        // instead of adding nothing.
        if (AuthConfig.isCustomTabLaunched()) {
            builder.appendQueryParameter("svcType", "APP");
        } else {
            builder.appendQueryParameter("viewType", "app_join");
            builder.appendQueryParameter("smsAuthInfoYn", "Y");
            builder.appendQueryParameter("titleYN", "N");
        }

        return builder.build();
    }

    public Uri getServiceOfferUrl(String token, String userLocale) {
        return base(getAuthority())
                .appendPath("viewServiceOffer.nhn")
                .appendQueryParameter("token", token)
                .appendQueryParameter("titleYN", "N")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    public Uri getServiceProvisionUrl(String token, String userLocale) {
        return base(getAuthority())
                .appendPath("viewServiceProvision.nhn")
                .appendQueryParameter("token", token)
                .appendQueryParameter("titleYN", "N")
                .appendQueryParameter("userLocale", userLocale)
                .build();
    }

    /**
     * The host URL uses the ID authority while the base URL below uses the API host; with the
     * server property set, both give the same string.
     */
    public String getHostUrl() {
        return base(getAuthority())
                .build()
                .toString();
    }

    public String getBaseUrl() {
        return base(getApiHost())
                .build()
                .toString();
    }
}
