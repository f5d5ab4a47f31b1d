/*
 * Sends member requests to a remote service asynchronously: each static method builds an
 * HttpRequestImpl for its own path under payco/member, creates a new PaycoApiExecutor on
 * UrlProvider's base URL and lets a parser turn the reply into the type the caller's
 * ResultListener expects. Calls share no state of their own; they read UrlProvider, SystemInfo,
 * JsonUtils, AuthSession and AuthConfig at call time.
 */
package app.payco.auth;

import com.google.gson.JsonObject;
import com.pridalio.android.paycologin.auth.AuthConfig;
import com.pridalio.android.paycologin.auth.AuthSession;
import com.pridalio.android.paycologin.env.UrlProvider;
import com.pridalio.android.paycologin.http.ApiExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.HttpRequestImpl;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.JsonUtils;
import com.pridalio.android.paycologin.util.SystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

import parser.JsonResponseParser;
import parser.StringResponseParser;

/**
 * @description 회원쪽 API 콜
 */
public class MemberApi {
    /**
     * Only getThirdPartyYn logs with this tag.
     */
    private static final String TAG = "b";

    /**
     * The caller's targetClientId is sent under the body key serviceClientId.
     */
    public static void getThirdPartyYn(String serviceProviderCode,
                                       String targetClientId,
                                       ApiExecutor.ResultListener<JSONObject> responseListener) {
        try {
            HttpRequestImpl request = new HttpRequestImpl.Builder("POST").setUrl(
                    UrlProvider.buildPath(
                            "payco", "member", "getThirdPartyYn.json"))
                    .putBodyString("serviceProviderCode", serviceProviderCode)
                    .putBodyString("serviceClientId", targetClientId)
                    .putHeader("Content-Type", "application/json")
                    .putHeader("User-Agent", SystemInfo.getUserAgentInfo())
                    .build();

            PaycoApiExecutor executor = new PaycoApiExecutor(UrlProvider.getBaseUrl());
            executor.executeAsync(request, null, new JsonResponseParser(), responseListener);
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    // request to get PAYCO token by onetime code
    public static void getTokenByOnetimeCode(String serviceProviderCode, String targetClientId, String code, boolean isProvision,
                                             ApiExecutor.ResultListener<JSONObject> responseListener) {
        try {
            HttpRequestImpl.Builder requestBuilder = new HttpRequestImpl.Builder("POST")
                    .setUrl(UrlProvider.buildPath("payco",
                            "member", "getTokenByOnetimeCode.json"))
                    .putBodyString("serviceProviderCode", serviceProviderCode)
                    .putBodyString("version", "1.0")
                    .putBodyString("onetimeCode", code)
                    .putBodyString("targetClientId", targetClientId)
                    .putBodyString("clientIp", SystemInfo.getLocalIpAddress())
                    .putHeader("Content-Type", "application/json")
                    .putHeader("User-Agent", SystemInfo.getUserAgentInfo());
            // When this returns null, neither a provision nor a terms field is added and the
            // request is sent without one.
            JsonObject userInfo = JsonUtils.parseUserInfo();

            if (userInfo != null) {
                // The flag only chooses the body key; the same user info goes under provision or
                // terms.
                if (isProvision) {
                    // The Gson object is turned into text and re-parsed as an org.json JSONObject;
                    // that parse can throw the JSONException caught below.
                    requestBuilder.putBody("provision", new JSONObject(userInfo.toString()));
                } else {
                    requestBuilder.putBody("terms", new JSONObject(userInfo.toString()));
                }
            }

            PaycoApiExecutor executor = new PaycoApiExecutor(UrlProvider.getBaseUrl());
            executor.executeAsync(requestBuilder.build(), null, new JsonResponseParser(), responseListener);
        } catch (JSONException e) {
            // Unlike getThirdPartyYn, a build failure here reaches the caller through onFailure,
            // so the listener always hears back.
            e.printStackTrace();
            responseListener.onFailure(e);
        }
    }

    // request api to get exid
    public static void getExid(String serviceAgreementId, ApiExecutor.ResultListener<String> responseListener) {
        // GET request with the session's current access token and the configured client ID as
        // headers; no JSON body is built, so no try block is needed.
        HttpRequestImpl request = new HttpRequestImpl.Builder("GET").setUrl(
                UrlProvider.buildPath(
                        "payco", "member", "exid"))
                .putHeader("access_token", AuthSession.getInstance().getAccessToken())
                .putHeader("client_id", AuthConfig.getClientId())
                .putFormParam("sid", "payco_app")
                .putFormParam("aid", serviceAgreementId)
                .putFormParam("toast_bid", "donotsetcookie")
                .build();

        PaycoApiExecutor executor = new PaycoApiExecutor(UrlProvider.getBaseUrl());
        // The reply is parsed as a plain string, not JSON.
        executor.executeAsync(request, null, new StringResponseParser(), responseListener);
    }
}
