package app.payco.auth;

import com.pridalio.android.paycologin.auth.d_2;
import com.pridalio.android.paycologin.http.e_2;

import org.json.JSONObject;

import parser.JsonResponseParser;

/**
 * Static helpers for the PAYCO OAuth 2.0 endpoints. Each call builds a fresh request and executor,
 * so nothing is shared between calls.
 */
public class OAuthClient {
    private static final String TAG = "a";


    // requests a PAYCO access token with an authorization code
    public static void requestToken(String code, String state,
                                    com.pridalio.android.paycologin.http.a_2.a_3<JSONObject> responseListener) {
        // Authorization-code exchange. Code and state come from the earlier authorization step,
        // while the client credentials are read here rather than passed in.
        com.pridalio.android.paycologin.http.request.a_2 request = new com.pridalio.android.paycologin.http.request.a_2.b_2("POST").m(
                com.pridalio.android.paycologin.env.d_2.a(
                        "oauth2.0", "token"))
                .k("grant_type", "authorization_code")
                .k("client_id", d_2.c())
                .k("client_secret", d_2.d())
                .k("id_yn", "Y")
                .k("code", code)
                .k("state", state)
                .l();

        e_2 executor = new e_2(com.pridalio.android.paycologin.env.d_2.f());
        executor.b(request, null, new JsonResponseParser(), responseListener);
    }

    /**
     * Unlike requestToken, the client credentials come from the caller here.
     */
    public static void revokeToken(String clientId, String clientSecret, String accessToken,
                                   com.pridalio.android.paycologin.http.a_2.a_3<JSONObject> responseListener) {
        // Posts to the oauth2.0/logout path with the token to revoke.
        com.pridalio.android.paycologin.http.request.a_2 request = new com.pridalio.android.paycologin.http.request.a_2.b_2("POST").m(
                com.pridalio.android.paycologin.env.d_2.a(
                        "oauth2.0", "logout"))
                .k("client_id", clientId)
                .k("client_secret", clientSecret)
                .k("token", accessToken)
                .l();

        e_2 executor = new e_2(com.pridalio.android.paycologin.env.d_2.f());
        executor.b(request, null, new JsonResponseParser(), responseListener);
    }

}
