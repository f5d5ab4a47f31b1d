/*
 * Talks to the OAuth 2.0 endpoints on UrlProvider's host URL rather than the base URL used for
 * member calls. requestToken swaps an authorization code for a token using the client ID and
 * secret from AuthConfig, while revokeToken posts to the logout path with credentials the caller
 * supplies; both parse the reply as JSON for the caller's listener.
 */
package app.payco.auth;

import com.pridalio.android.paycologin.auth.AuthConfig;
import com.pridalio.android.paycologin.env.UrlProvider;
import com.pridalio.android.paycologin.http.ApiExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.HttpRequestImpl;

import org.json.JSONObject;

import parser.JsonResponseParser;

public class OAuthClient {
    private static final String TAG = "a";


    // requests a PAYCO access token with an authorization code
    public static void requestToken(String code, String state,
                                    ApiExecutor.ResultListener<JSONObject> responseListener) {
        // Authorization-code grant: code and state come from the caller, credentials from
        // AuthConfig, and id_yn is fixed to Y.
        HttpRequestImpl request = new HttpRequestImpl.Builder("POST").setUrl(
                UrlProvider.buildPath(
                        "oauth2.0", "token"))
                .putFormParam("grant_type", "authorization_code")
                .putFormParam("client_id", AuthConfig.getClientId())
                .putFormParam("client_secret", AuthConfig.getClientSecret())
                .putFormParam("id_yn", "Y")
                .putFormParam("code", code)
                .putFormParam("state", state)
                .build();

        PaycoApiExecutor executor = new PaycoApiExecutor(UrlProvider.getHostUrl());
        executor.executeAsync(request, null, new JsonResponseParser(), responseListener);
    }

    /**
     * Takes client ID and secret as arguments instead of reading AuthConfig, so the token is
     * revoked under whatever credentials the caller passes.
     */
    public static void revokeToken(String clientId, String clientSecret, String accessToken,
                                   ApiExecutor.ResultListener<JSONObject> responseListener) {
        HttpRequestImpl request = new HttpRequestImpl.Builder("POST").setUrl(
                UrlProvider.buildPath(
                        "oauth2.0", "logout"))
                .putFormParam("client_id", clientId)
                .putFormParam("client_secret", clientSecret)
                .putFormParam("token", accessToken)
                .build();

        PaycoApiExecutor executor = new PaycoApiExecutor(UrlProvider.getHostUrl());
        executor.executeAsync(request, null, new JsonResponseParser(), responseListener);
    }

}
