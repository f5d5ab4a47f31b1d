package app.payco.auth;

import com.google.gson.j_2;
import com.pridalio.android.paycologin.auth.f_2;
import com.pridalio.android.paycologin.env.d_2;
import com.pridalio.android.paycologin.http.e_2;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.JsonUtils;
import com.pridalio.android.paycologin.util.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import parser.JsonResponseParser;
import parser.StringResponseParser;

/**
 * @description 회원쪽 API 콜
 */
public class MemberApi {
    private static final String TAG = "b";

    public static void getThirdPartyYn(String serviceProviderCode,
                                       String targetClientId,
                                       com.pridalio.android.paycologin.http.a_2.a_3<JSONObject> responseListener) {
        // A call in this request chain declares the checked JSONException, which is why this catch
        // compiles and is needed. On that exception only a log line is written, and the listener
        // is not called.
        try {
            com.pridalio.android.paycologin.http.request.a_2 request = new com.pridalio.android.paycologin.http.request.a_2.b_2("POST").m(
                    d_2.a(
                            "payco", "member", "getThirdPartyYn.json"))
                    .i("serviceProviderCode", serviceProviderCode)
                    .i("serviceClientId", targetClientId)
                    .j("Content-Type", "application/json")
                    .j("User-Agent", c_2.b())
                    .l();

            e_2 executor = new e_2(d_2.b());
            executor.b(request, null, new JsonResponseParser(), responseListener);
        } catch (JSONException e) {
            Logger.b(TAG, e.getMessage());
        }
    }


    // request to get PAYCO token by onetime code
    public static void getTokenByOnetimeCode(String serviceProviderCode, String targetClientId, String code, boolean isProvision,
                                             com.pridalio.android.paycologin.http.a_2.a_3<JSONObject> responseListener) {
        try {
            com.pridalio.android.paycologin.http.request.a_2.b_2 requestBuilder = new com.pridalio.android.paycologin.http.request.a_2.b_2("POST")
                    .m(d_2.a("payco",
                            "member", "getTokenByOnetimeCode.json"))
                    .i("serviceProviderCode", serviceProviderCode)
                    .i("version", "1.0")
                    .i("onetimeCode", code)
                    .i("targetClientId", targetClientId)
                    .i("clientIp", c_2.d())
                    .j("Content-Type", "application/json")
                    .j("User-Agent", c_2.b());
            // May be null, in which case neither "provision" nor "terms" is sent.
            j_2 userInfo = JsonUtils.c();

            if (userInfo != null) {
                // Exactly one of the two keys is set, and both carry the same content; isProvision
                // only picks the key name.
                if (isProvision) {
                    // The value's toString text is re-parsed into an org.json JSONObject. This
                    // throws JSONException when that text is not a JSON object.
                    requestBuilder.h("provision", new JSONObject(userInfo.toString()));
                } else {
                    requestBuilder.h("terms", new JSONObject(userInfo.toString()));
                }
            }

            e_2 executor = new e_2(d_2.b());
            executor.b(requestBuilder.l(), null, new JsonResponseParser(), responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
            responseListener.b(e);
        }
    }

    // request api to get exid
    public static void getExid(String serviceAgreementId, com.pridalio.android.paycologin.http.a_2.a_3<String> responseListener) {
        // Nothing here throws a checked exception, so unlike the two calls above there is no try
        // block. The reply is read as plain text by StringResponseParser, which is why the
        // listener is typed on String.
        com.pridalio.android.paycologin.http.request.a_2 request = new com.pridalio.android.paycologin.http.request.a_2.b_2("GET").m(
                d_2.a(
                        "payco", "member", "exid"))
                .j("access_token", f_2.k().f())
                .j("client_id", com.pridalio.android.paycologin.auth.d_2.c())
                .k("sid", "payco_app")
                .k("aid", serviceAgreementId)
                .k("toast_bid", "donotsetcookie")
                .l();

        e_2 executor = new e_2(d_2.b());
        executor.b(request, null, new StringResponseParser(), responseListener);
    }
}
