/*
 * Drives sign-in and sign-up through an external auth app, and turns each returned activity result
 * into a LoginCallback outcome. startLogin or startJoin stores the caller's LoginCallback in
 * listeners, then launches the external app's activity for a result, or falls back to
 * AuthActivityLauncher screens when it can't. The host must then pass its onActivityResult data to
 * onActivityResult2. On a one-time-code result, that method checks the returned fields, asks the
 * server whether third-party sharing is registered, and exchanges the code for tokens. A server
 * return code of "430" detours through an agreement screen, whose result feeds
 * requestTokenByProvision. Successful paths save tokens into the shared AuthSession singleton and
 * report them to the stored callback; error paths either show a retry dialog or clear the session
 * and call onError.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.Errors;
import com.pridalio.android.paycologin.LoginCallback;
import com.pridalio.android.paycologin.LogoutCallback;
import com.pridalio.android.paycologin.LoginParams;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.ProfileCallback;
import com.pridalio.android.paycologin.ResourceIds;
import com.pridalio.android.paycologin.api.task.MemberProfileTask;
import com.pridalio.android.paycologin.env.UrlProvider;
import com.pridalio.android.paycologin.http.ApiExecutor;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.provider.ThirdPartyInfo;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;
import com.pridalio.android.paycologin.model.user.TokenResponse;
import com.pridalio.android.paycologin.model.user.UserToken;
import com.pridalio.android.paycologin.util.AdvertisingIdSaver;
import com.pridalio.android.paycologin.util.JsonLogUtils;
import com.pridalio.android.paycologin.util.JsonUtils;
import com.pridalio.android.paycologin.util.LocaleUtils;
import com.pridalio.android.paycologin.util.ProgressDialogUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.SystemInfo;
import com.pridalio.android.paycologin.util.ThreadUtils;
import com.pridalio.android.paycologin.util.VerificationUtils;
import com.pridalio.android.paycologin.widget.AlertDialogBuilder;

import app.payco.auth.MemberApi;
import response.HttpResponse;

import java.io.IOException;

import org.json.JSONObject;

public class PaycoLoginSessionManager {
    private static final String TAG = "h";

    /** 배포서버 타입 키 */
    private static final String PAYCO_ID_ENV_TYPE_KEY = "paycoIdEnvType";
    /**
     * Extra name under which startLogin and startJoin send this app's environment type;
     * showEnvMismatchDialog instead reads the external app's type from the extra named by
     * PAYCO_ID_ENV_TYPE_KEY.
     */
    private static final String PAYCO_LOGIN_ENV_TYPE_KEY = "paycoLoginEnvType";

    /* 로그인 / 로그아웃 리스너 저장 */
    public ListenerHolder listeners = new ListenerHolder();

    /**
     * loginCallback is assigned by startLogin and startJoin, and read without a null check by
     * every success, cancel and error path. So one of those two must run before onActivityResult2
     * reports anything. logoutCallback is only ever set to null by the two methods below.
     */
    public class ListenerHolder {
        LoginCallback loginCallback = null;
        LogoutCallback logoutCallback = null;

        public void resetLogoutListener() {
            logoutCallback = null;
        }

        public void clearLogoutListener() {
            logoutCallback = null;
        }
    }

    /**
     * Asks the server whether third-party sharing is registered for the configured server URL and
     * client id. The answer arrives asynchronously on listener.
     */
    private void requestThirdPartyInfo(ApiExecutor.ResultListener<JSONObject> listener) {
        MemberApi.getThirdPartyYn(AuthConfig.getServerUrl(), AuthConfig.getClientId(), listener);
    }

    /**
     * Used for a plain RESULT_OK from the login or join screens. With no data it only logs, so the
     * callback is never called. Unlike completeLogin, it runs on the caller's thread and does not
     * dismiss any progress indicator.
     */
    private void handleLoginSuccess(@Nullable Intent data) {
        if (data == null) {
            Logger.error(TAG, "Success but refreshTokenData is null");
            return;
        }

        // The refresh token comes from the result intent, while the access token, expiry and login
        // id come from what AuthSession already holds.
        String refreshToken = data.getStringExtra("refresh_token");

        // Builder fields are reused as carriers. extras holds the session login id turned into a
        // Hashtable by JsonUtils, tag holds the access token, timeoutMillis holds the expiry, and
        // scope holds the refresh token. Consumers must read them back from the same fields.
        LoginParams params = new LoginParams.Builder()
                .extras(JsonUtils.toHashtable(AuthSession.getInstance().getLoginId()))
                .tag(AuthSession.getInstance().getAccessToken())
                .timeoutMillis(AuthSession.getInstance().getExpiresAt())
                .scope(refreshToken)
                .build();

        listeners.loginCallback.onSuccess(params);
    }

    /**
     * Reports a user cancel from any of the four scenarios straight to the stored login callback.
     */
    private void handleCancel() {
        listeners.loginCallback.onCancel();
    }

    /**
     * 로그인 성공 콜백 호출
     */
    private void completeLogin(@Nullable final String refreshToken) {
        // Called from API listener callbacks, so the work is handed to ThreadUtils.runOnMainThread
        // before touching the dialog or the callback. Tokens must already be saved in AuthSession,
        // because the LoginParams are built from it.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Closes the indicator opened by checkThirdPartyAgreement or
                // requestTokenByProvision, which stays visible across the whole request chain
                // until this point.
                ProgressDialogUtils.dismissProgress();
                LoginParams params = new LoginParams.Builder()
                        .extras(JsonUtils.toHashtable(AuthSession.getInstance().getLoginId()))
                        .tag(AuthSession.getInstance().getAccessToken())
                        .timeoutMillis(AuthSession.getInstance().getExpiresAt())
                        .scope(refreshToken)
                        .build();
                listeners.loginCallback.onSuccess(params);
            }
        });
    }

    /**
     * API 외부 노출 에러 처리
     */
    private void reportErrorCode(@NonNull Activity activity, int errorCode, String errorMsg) {
        // Handles an error code and message returned by the external app. The arguments are copied
        // into final fields of the Runnable so the body can use them after this method returns.
        final int errorCodeValue = errorCode;
        final Activity activityValue = activity;
        final String errorMsgValue = errorMsg;
        ThreadUtils.runOnMainThread(new Runnable() {
            final Activity activity = activityValue;
            final int errorCode = errorCodeValue;
            final String errorMsg = errorMsgValue;

            @Override
            public void run() {
                // The session is cleared before onError, so a caller that checks login state
                // inside its error handler already sees a logged-out session.
                ProgressDialogUtils.dismissProgress();

                // 토큰 삭제
                AuthSession.getInstance().clearSession();

                // 에러 메시지 생성
                String errMsg = LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.ERROR_PREFIX) + " [3E] " + errorMsg;

                // 에러 콜백
                PaycoLoginError error = new PaycoLoginError();
                // The message is the localized prefix, then " [3E] ", then the external message.
                // For example, prefix "Error" with message "denied" gives "Error [3E] denied". The
                // same text goes into both the error message and the display message.
                error.setErrorCode(errorCode);
                error.setErrorMessage(errMsg);
                error.setDisplayMessage(errMsg);

                listeners.loginCallback.onError(error);
            }
        });
    }

    /**
     * 사용자 지정 에러 처리
     */
    private void reportError(@NonNull Activity activity, @NonNull Errors errors) {
        // Same flow as reportErrorCode, but for an error chosen by this class. PaycoLoginError is
        // built from the Errors value, and only the messages are overwritten.
        final Activity activityValue = activity;
        final Errors errorValue = errors;
        ThreadUtils.runOnMainThread(new Runnable() {
            final Activity activity = activityValue;
            final Errors errors = errorValue;

            @Override
            public void run() {
                ProgressDialogUtils.dismissProgress();

                // 토큰 삭제
                AuthSession.getInstance().clearSession();

                // 에러 메시지 생성
                String errMsg = LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.ERROR_PREFIX) + " [3E" + errors.getCode() + "]";

                // 에러 콜백
                PaycoLoginError error = new PaycoLoginError(errors);
                // The code is appended with no space after 3E. A code of 7 with prefix "Error"
                // gives "Error [3E7]".
                error.setErrorMessage(errMsg);
                error.setDisplayMessage(errMsg);

                listeners.loginCallback.onError(error);
            }
        });
    }

    /**
     * Payco 로그인 관련 오류 출력 후 로그인 Activity 다시 노출
     */
    private void showErrorDialog(@NonNull Activity activity, int errorCode, @Nullable String errorData) {
        // Used for failures where the user should retry rather than receive onError. The session
        // is not cleared, and the callback is not called.
        final int errorCodeValue = errorCode;
        final String errorDataValue = errorData;
        final Activity activityValue = activity;

        ThreadUtils.runOnMainThread(new Runnable() {
            final int errorCode = errorCodeValue;
            final String errorData = errorDataValue;
            final Activity activity = activityValue;

            @Override
            public void run() {
                ProgressDialogUtils.dismissProgress();
                String title = LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.ERROR_DIALOG_TITLE);
                // A null errorData becomes an empty string. With title "T", no data and code 7,
                // the text is "T\nMessage: [3E7]".
                String errorMessage = title + "\nMessage: " + (errorData == null ? "" : errorData) + "[3E" + errorCode + "]";
                String positiveButtonText = LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.CONFIRM);
                new AlertDialogBuilder(activity)
                        .setMessage(errorMessage)
                        .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog cannot be cancelled, so the confirm button, which
                                // relaunches the login activity, is the only way out of it.
                                AuthActivityLauncher.startLoginActivity(activity);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * First network step after a validated one-time result. The third-party answer decides the
     * flag passed to requestTokenByOnetimeCode, which reuses the same tokens.
     */
    private void checkThirdPartyAgreement(@NonNull Activity activity, @NonNull AuthTokens tokens) {
        final AuthTokens tokensValue = tokens;

        // Shown here and dismissed further down the chain: by completeLogin, showErrorDialog, the
        // 430 branch, or the failure handlers.
        ProgressDialogUtils.showProgress(activity);
        requestThirdPartyInfo(new ApiExecutor.ResultListener<JSONObject>() {
            final Activity activityValue = activity;
            final AuthTokens loginResultData = tokensValue;

            @Override
            public void onSuccess(@NonNull HttpResponse<JSONObject> result) {
                try {
                    // Empty body maps to E101, an unknown Y/N value to E102, any exception while
                    // parsing to E103, and a transport failure to E104. Each one shows the retry
                    // dialog.
                    if (result.getBody() == null) {
                        Logger.error(TAG, "MemberApi.getThirdPartyYn() API data is null");
                        showErrorDialog(activityValue, Errors.E101.getCode(), null);
                        return;
                    }

                    final ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(result.getBody());
                    // Only the exact strings "Y" and "N" continue; "Y" requests the token with the
                    // third-party flag set to true, and "N" with it set to false.
                    if ("Y".equals(thirdPartyInfo.getThirdPartyYn())) {
                        /** 제3자 제공 등록 회원 */
                        requestTokenByOnetimeCode(activityValue, loginResultData, true);
                    } else if ("N".equals(thirdPartyInfo.getThirdPartyYn())) {
                        /** 제3자 제공 비등록 회원 */
                        requestTokenByOnetimeCode(activityValue, loginResultData, false);
                    } else {
                        JsonLogUtils.logJson(TAG, result.getBody(), "MemberApi.getThirdPartyYn() API call not success:");
                        showErrorDialog(activityValue, Errors.E102.getCode(), null);
                    }
                } catch (Exception e) {
                    JsonLogUtils.logJson(TAG, result.getBody(), "MemberApi.getThirdPartyYn() API call not success:");
                    showErrorDialog(activityValue, Errors.E103.getCode(), null);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                // No network check here, unlike the token requests, so an offline failure also
                // ends in the E104 dialog.
                Logger.error(TAG, "MemberApi.getThirdPartyYn() API call not success:" + e.getMessage());
                showErrorDialog(activityValue, Errors.E104.getCode(), null);
            }
        });
    }

    /**
     * Exchanges the one-time result for tokens. The value read from tokens.getRefreshToken() is
     * sent as the code argument, and the same tokens are copied into ProvisionTokenInfo if the
     * server asks for agreement.
     */
    private void requestTokenByOnetimeCode(@NonNull Activity activity, @NonNull AuthTokens tokens, boolean thirdPartyFlag) {
        final AuthTokens loginResultData = tokens;
        final boolean finalThirdPartyAgreement = thirdPartyFlag;

        // Runs asynchronously; the activity is kept in a field of the listener so the callbacks
        // can show dialogs or start activities on it.
        MemberApi.getTokenByOnetimeCode(AuthConfig.getServerUrl(), AuthConfig.getClientId(), loginResultData.getRefreshToken(), finalThirdPartyAgreement, new ApiExecutor.ResultListener<JSONObject>() {
            final Activity activityValue = activity;

            @Override
            public void onSuccess(@NonNull HttpResponse<JSONObject> result) {
                try {
                    if (result.getBody() == null) {
                        Logger.error(TAG, "MemberApi.getTokenByOnetimeCode API data is null.");
                        showErrorDialog(activityValue, Errors.E109.getCode(), null);
                        return;
                    }

                    final TokenResponse tokenParser = new TokenResponse(result.getBody());
                    final UserToken userToken = tokenParser.getToken();
                    // Success needs all three: a success flag, a parsed token, and a non-empty
                    // access token. Any other answer falls through to the 430 check and then to
                    // E110.
                    if (tokenParser.isSuccess() && userToken != null && StringUtils.isNotEmpty(userToken.getAccessToken())) {
                        // 로그인 성공
                        AuthSession.getInstance().saveTokens(userToken.getAccessToken(), userToken.getExpiresIn(), userToken.getDisplayId());
                        // This path stores an empty login id; requestTokenByProvision instead
                        // stores the id carried in ProvisionTokenInfo.
                        AuthSession.getInstance().setLoginId("");

                        // Runs before the callback is posted, so it happens on every successful
                        // token exchange, both here and after an agreement.
                        AdvertisingIdSaver.fetchAdvertisingId(activityValue);

                        // The refresh token from the server response becomes the scope field
                        // handed to the login callback.
                        completeLogin(userToken.getRefreshToken());
                    } else if (tokenParser.getReturnCode().equals("430")) {
                        // 약관 동의 화면 출력
                        ProgressDialogUtils.dismissProgress();
                        // For return code "430", the progress indicator is closed before the
                        // agreement screen opens, because no further request follows until that
                        // screen returns.
                        ProvisionTokenInfo provisionInfo = new ProvisionTokenInfo();
                        provisionInfo.setTokenType(loginResultData.getTokenType());
                        provisionInfo.setRefreshToken(loginResultData.getRefreshToken());
                        provisionInfo.setThirdParty(finalThirdPartyAgreement);

                        // Which token the agreement screen gets depends on the third-party flag:
                        // the provision token when the flag is true, the terms token when it is
                        // false.
                        if (finalThirdPartyAgreement) {
                            provisionInfo.setToken(tokenParser.getToken().getProvisionToken());
                        } else {
                            provisionInfo.setToken(tokenParser.getToken().getTermsToken());
                        }

                        // The agreement screen's result comes back to onActivityResult2 under the
                        // AGREEMENT request code.
                        AuthActivityLauncher.startAgreementActivity(activityValue, provisionInfo);
                    } else {
                        JsonLogUtils.logJson(TAG, result.getBody(), "MemberApi.getTokenByOnetimeCode() API call not success:");
                        showErrorDialog(activityValue, Errors.E110.getCode(), null);
                    }
                } catch (Exception e) {
                    // Any exception in parsing or in the branches above, including a missing
                    // return code, ends in the E111 dialog.
                    Logger.errorWithThrowable(TAG, e.getMessage(), e);
                    showErrorDialog(activityValue, Errors.E111.getCode(), null);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                ProgressDialogUtils.dismissProgress();

                // An IOException while the device has no connection shows the network dialog
                // instead of an error code. Other failures, or an IOException while connected,
                // show E112.
                if (e instanceof IOException && !VerificationUtils.isNetworkConnected(activityValue)) {
                    VerificationUtils.showDialogOnUiThread(activityValue);
                } else {
                    Logger.error(TAG, "MemberApi.getTokenByOnetimeCode() API call onFailure():" + e.getLocalizedMessage());
                    showErrorDialog(activityValue, Errors.E112.getCode(), null);
                }
            }
        });
    }

    /**
     * 약관 동의 후 Token 발급 API 요청
     */
    private void requestTokenByProvision(@NonNull Activity activity, @NonNull ProvisionTokenInfo provisionToken) {
        // Second token request, made after the agreement screen succeeds. It uses the one-time
        // code and the third-party flag stored in ProvisionTokenInfo, then finishes exactly like
        // the first exchange.
        final ProvisionTokenInfo provisionTokenValue = provisionToken;

        ProgressDialogUtils.showProgress(activity);
        // Same endpoint as requestTokenByOnetimeCode. There is no 430 branch here, so any
        // non-success answer ends in the E116 dialog.
        MemberApi.getTokenByOnetimeCode(AuthConfig.getServerUrl(), AuthConfig.getClientId(), provisionToken.getOnetimeCode(), provisionToken.isThirdParty(), new ApiExecutor.ResultListener<JSONObject>() {
            final Activity activityValue = activity;
            final ProvisionTokenInfo provisionInfo = provisionTokenValue;

            @Override
            public void onSuccess(@NonNull HttpResponse<JSONObject> result) {
                try {
                    final TokenResponse tokenParser = new TokenResponse(result.getBody());
                    final UserToken userToken = tokenParser.getToken();

                    if (tokenParser.isSuccess() && userToken != null && StringUtils.isNotEmpty(userToken.getAccessToken())) {
                        // 로그인 성공
                        AuthSession.getInstance().saveTokens(userToken.getAccessToken(), userToken.getExpiresIn(), userToken.getDisplayId());
                        // Unlike the first exchange, this path records the login id carried back
                        // from the agreement screen.
                        AuthSession.getInstance().setLoginId(provisionInfo.getLoginId());

                        AdvertisingIdSaver.fetchAdvertisingId(activityValue);

                        completeLogin(userToken.getRefreshToken());
                    } else {
                        // A null body is not checked separately; whatever TokenResponse does with
                        // it, an exception lands in the E117 catch, and a non-success result shows
                        // E116.
                        JsonLogUtils.logJson(TAG, result.getBody(), "MemberApi.getTokenByOnetimeCode() API call not success:");
                        showErrorDialog(activityValue, Errors.E116.getCode(), null);
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, e.getMessage(), e);
                    showErrorDialog(activityValue, Errors.E117.getCode(), null);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                ProgressDialogUtils.dismissProgress();
                if (e instanceof IOException && !VerificationUtils.isNetworkConnected(activityValue)) {
                    VerificationUtils.showDialogOnUiThread(activityValue);
                } else {
                    Logger.error(TAG, "MemberApi.getTokenByOnetimeCode() API call onFailure():" + e.getLocalizedMessage());
                    showErrorDialog(activityValue, Errors.E118.getCode(), null);
                }
            }
        });
    }

    /**
     * Returns true when a check fails, having already shown the retry dialog, so the caller only
     * has to stop. Checks run in order and stop at the first failure: E105 for a blank value, then
     * E106, E107 and E108 for mismatches.
     */
    private boolean validateLoginResultParams(@NonNull Activity activity, @NonNull AuthTokens tokens) {
        if (StringUtils.isEmpty(tokens.getTokenType())) {
            Logger.error(TAG, "hasLoginResultParametersError() call:params {id} is blank");
            showErrorDialog(activity, Errors.E105.getCode(), null);
            return true;
        }

        // The value is compared against the configured client id; per the log text, this is the
        // client id echoed back by the external app.
        if (!AuthConfig.getClientId().equals(tokens.getExpiresIn())) {
            Logger.error(TAG, "hasLoginResultParametersError() call:params {clientId} is invalid");
            showErrorDialog(activity, Errors.E106.getCode(), null);
            return true;
        }

        // Per the log text, this is the package name echoed back, which must equal this app's
        // package name as reported by SystemInfo.
        if (!SystemInfo.getPackageName2().equals(tokens.getState())) {
            Logger.error(TAG, "hasLoginResultParametersError() call:params {clientPackageName} is invalid");
            showErrorDialog(activity, Errors.E107.getCode(), null);
            return true;
        }

        // Per the log text, this is the app name echoed back, which must equal the configured
        // service name.
        if (!AuthConfig.getServiceName().equals(tokens.getAccessToken())) {
            Logger.error(TAG, "hasLoginResultParametersError() call:params {appName} is invalid");
            showErrorDialog(activity, Errors.E108.getCode(), null);
            return true;
        }

        return false;
    }

    private void checkLoginArguments(Activity activity, LoginCallback listener) {
        if (listener == null) {
            Logger.error(TAG, "OnLoginListener can't be null.");
            return;
        }

        if (activity == null) {
            Logger.error(TAG, "You must initialize the PaycoIdManager instance with you current Activity");
        }
    }

    /**
     * 운영 , 배포 서버간 페이코 계정이 달라서 로그인 할 수 없다는 Alert 창을 띄워준다
     */
    private void showEnvMismatchDialog(@NonNull Activity activity, @NonNull AuthCallbackRequestCodeOffset offset, @Nullable Intent data, @NonNull DialogInterface.OnClickListener OKListener) {
        // Returns silently, with no dialog, when there is no result data or the offset is neither
        // ONETIME nor JOIN.
        if (data == null) {
            return;
        }

        final String appPaycoEnvType = data.getStringExtra(PAYCO_ID_ENV_TYPE_KEY);
        final String appEnvType = AuthConfig.getEnvType().name();
        final String appName = AuthConfig.getServiceName();

        String message = null;
        // Each format string is filled in this order: the app name, the environment type reported
        // by the external app, and this app's environment type.
        if (AuthCallbackRequestCodeOffset.ONETIME == offset) {
            message = String.format(LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.ENV_MISMATCH_ONETIME), appName, appPaycoEnvType, appEnvType);
        } else if (AuthCallbackRequestCodeOffset.JOIN == offset) {
            message = String.format(LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.ENV_MISMATCH_JOIN), appName, appPaycoEnvType, appEnvType);
        } else {
            return;
        }

        // The single button runs the caller's listener, which relaunches the login or join screen.
        final String btNo = LocaleUtils.getLocalizedString(activity, AuthConfig.getLangType(), ResourceIds.MessageKeys.CONFIRM);

        new AlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(btNo, OKListener)
                .create()
                .show();
    }

    /**
     * Token 반환
     */
    public String getLoginToken() {
        // Returns an empty string rather than null when AuthSession reports no login.
        if (AuthSession.getInstance().isLoggedIn()) {
            return AuthSession.getInstance().getAccessToken();
        }
        return "";
    }

    public void fetchUserInfo(@NonNull String scope, @Nullable String loginID, @NonNull ProfileCallback listener) {
        ProfileCallback callback = listener;
        final String loginId = loginID;
        final String scopeValue = scope;
        // The profile request is a MemberProfileTask that starts against the base URL from
        // UrlProvider and reports back through the given ProfileCallback.
        MemberProfileTask task = new MemberProfileTask(scopeValue, loginId, callback);
        task.execute(UrlProvider.getBaseUrl());
    }

    /**
     * Same launch pattern as startLogin, but with the join action and the JOIN request code, so
     * the result is routed to the join scenario of onActivityResult2.
     */
    public void startJoin(Activity activity, LoginCallback loginListener) {
        checkLoginArguments(activity, loginListener);

        this.listeners.loginCallback = loginListener;

        try {
            // PaycoApp의 Payco AppJoin Activity가 존재하는지 확인
            if (SystemInfo.isIntentResolvable(activity, "com.milevo.payapp.action.AUTH_JOIN")) {
                Intent intent = new Intent();

                intent.putExtra("serviceProviderCode", AuthConfig.getServerUrl()); // Service Provider Code
                intent.putExtra("clientId", AuthConfig.getClientId()); // clientId
                intent.putExtra("clientPackageName", SystemInfo.getPackageName2()); // package name
                intent.putExtra("appName", AuthConfig.getServiceName()); // 개발사 앱이름
                intent.putExtra("paycoLoginSdkVersion", "1.5.15"); // 페이코 로그인 sdk 버전
                intent.putExtra("langCode", AuthConfig.getLangType().getCode()); // 사용 언어 코드
                intent.putExtra(PAYCO_LOGIN_ENV_TYPE_KEY, AuthConfig.getEnvType().name()); // 배포서버 타입

                intent.setPackage("com.milevo.payapp");
                intent.setAction("com.milevo.payapp.action.AUTH_JOIN");
                // Brings an existing instance of the target activity to the front instead of
                // stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.JOIN.getRequestCode());
                return;
            }
        } catch (Exception e) {
            // Falls through to the in-app join screen below, so a failed launch still shows a join
            // UI.
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
        }
        // 페이코 Join 액티비티를 띄우지 못한 경우
        AuthActivityLauncher.startJoinActivity(activity);
    }

    /**
     * Stores the callback first, because every later result path reports to it. The external app's
     * result comes back with the ONETIME request code, while the in-app fallback screen is handled
     * under the LOGIN code.
     */
    public void startLogin(Activity activity, LoginCallback loginListener) {

        checkLoginArguments(activity, loginListener);

        this.listeners.loginCallback = loginListener;

        try {
            // PaycoApp의 Payco LoginActivity가 존재하는지 확인
            if (SystemInfo.isIntentResolvable(activity, "com.milevo.payapp.action.AUTH_LOGIN")) {
                Intent intent = new Intent();

                intent.putExtra("serviceProviderCode", AuthConfig.getServerUrl()); // Service Provider Code
                intent.putExtra("clientId", AuthConfig.getClientId()); // clientId
                intent.putExtra("clientPackageName", SystemInfo.getPackageName2()); // package name
                intent.putExtra("appName", AuthConfig.getServiceName()); // 개발사 앱이름
                intent.putExtra("paycoLoginSdkVersion", "1.5.15"); // 페이코 로그인 sdk 버전
                intent.putExtra("langCode", AuthConfig.getLangType().getCode()); // 사용 언어 코드
                intent.putExtra(PAYCO_LOGIN_ENV_TYPE_KEY, AuthConfig.getEnvType().name()); // 배포서버 타입

                intent.setPackage("com.milevo.payapp");
                intent.setAction("com.milevo.payapp.action.AUTH_LOGIN");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // Because of the ONETIME request code, a successful result must carry the one-time
                // code and the echoed client fields that validateLoginResultParams checks.
                activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.ONETIME.getRequestCode());
                return;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
        }
        // 페이코 Login 액티비티를 띄우지 못한 경우
        AuthActivityLauncher.startLoginActivity(activity);
    }

    /**
     * A null listener is only logged; the logout request is not made at all.
     */
    public void logout(LogoutCallback logoutListener) {
        if (logoutListener == null) {
            Logger.error(TAG, "OnLogoutListener can't be null");
            return;
        }

        // logout
        AuthSession.getInstance().logoutByApi(logoutListener);
    }

    /**
     * The host must forward every onActivityResult here. Each scenario accepts both the current
     * and the old request code, and each result code is likewise matched against both values.
     * Every path returns true, including unknown request codes and caught exceptions.
     */
    public boolean onActivityResult2(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        final Activity activityValue = activity;
        final Intent dataValue = data;

        try {
            Logger.info(TAG, "PaycoLoginSessionManager onActivityResult():requestCode=" + requestCode + "|resultCode=" + resultCode);

            /************ Login 시나리오 *************/
            if (requestCode == AuthCallbackRequestCodeOffset.LOGIN.getRequestCode() || requestCode == AuthCallbackRequestCodeOffset.LOGIN.getOldRequestCode()) {

                // LOGIN scenario, from the in-app login screen. Cancel and plain RESULT_OK go
                // straight to the callback, while a failure clears the session through
                // reportErrorCode or reportError.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // 사용자가 Login 취소
                    handleCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    // Login 성공
                    handleLoginSuccess(data);
                } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getResultCode() || resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getOldResultCode()) {
                    // Login 에러
                    Logger.error(TAG, "AuthCallbackResultCodeOffset.LOGIN_FAIL returned.");
                    // Error extras are used only when the code is not -1 and the message is
                    // non-null; otherwise E134 is used, and E119 when there is no data at all.
                    if (data != null) {
                        int errorCode = data.getIntExtra("pa_in_er_c", -1); //E중 에러코드 확인
                        String errorMsg = data.getStringExtra("pa_in_er_msg"); //E중 에러메세지 확인
                        if (errorCode != -1 && errorMsg != null) {
                            reportErrorCode(activityValue, errorCode, errorMsg); //API 외부 노출 에러
                        } else {
                            reportError(activityValue, Errors.E134); //사용자 지정 에러
                        }
                    } else {
                        reportError(activityValue, Errors.E119); //사용자 지정 에러
                    }
                }

            }
            /************* Onetime 시나리오 *************/
            else if (requestCode == AuthCallbackRequestCodeOffset.ONETIME.getRequestCode() || requestCode == AuthCallbackRequestCodeOffset.ONETIME.getOldRequestCode()) {

                // ONETIME scenario, from the external app's login. Failures show the retry dialog
                // rather than calling onError, and success starts the validation and token chain.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // 사용자가 Login 취소
                    handleCancel();
                } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getResultCode() || resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getOldResultCode()) {
                    // Onetime 에러
                    Logger.error(TAG, "Onetime AuthCallbackResultCodeOffset.LOGIN_FAIL returned.");
                    if (data != null) {
                        int errorCode = data.getIntExtra("pa_in_er_c", -1); //E중 에러코드 확인
                        String errorData = data.getStringExtra("pa_in_er_msg"); //E중 에러메세지 확인
                        // Here only the code must be present; a null message is allowed, because
                        // showErrorDialog prints it as empty.
                        if (errorCode != -1) {
                            showErrorDialog(activityValue, errorCode, errorData); // Payco 내에서 발생한 에러
                        } else {
                            showErrorDialog(activityValue, Errors.E135.getCode(), null); // 사용자 지정 에러
                        }
                    } else {
                        showErrorDialog(activityValue, Errors.E120.getCode(), null); // 사용자 지정 에러
                    }

                } else if (resultCode == AuthCallbackResultCodeOffset.ONETIME_SUCCESS.getResultCode() || resultCode == AuthCallbackResultCodeOffset.ONETIME_SUCCESS.getOldResultCode()) {
                    // Onetime 성공
                    if (dataValue == null) {
                        Logger.error(TAG, "Auth callback result data is null");
                        showErrorDialog(activityValue, Errors.E136.getCode(), null);
                        return true;
                    }

                    // Result extras are packed into AuthTokens in this order: onetimeCode, id,
                    // clientId, clientPackageName, appName. Missing extras stay null.
                    final AuthTokens loginResultData = new AuthTokens(dataValue.getStringExtra("onetimeCode"),
                            dataValue.getStringExtra("id"),
                            dataValue.getStringExtra("clientId"),
                            dataValue.getStringExtra("clientPackageName"),
                            dataValue.getStringExtra("appName"));

                    // A failed check has already shown its dialog, so nothing is requested from
                    // the server.
                    if (validateLoginResultParams(activityValue, loginResultData)) {
                        return true;
                    }

                    // Starts the asynchronous chain; the result of the login is delivered later
                    // through completeLogin or a dialog.
                    checkThirdPartyAgreement(activityValue, loginResultData);

                } else if (resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getResultCode() || resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getOldResultCode()) {
                    // An environment mismatch shows an explanation, and its button reopens the
                    // in-app login screen.
                    showEnvMismatchDialog(activityValue, AuthCallbackRequestCodeOffset.ONETIME, dataValue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AuthActivityLauncher.startLoginActivity(activityValue);
                        }
                    });
                }
            }
            /************* 약관동의 시나리오 **************/
            else if (requestCode == AuthCallbackRequestCodeOffset.AGREEMENT.getRequestCode() || requestCode == AuthCallbackRequestCodeOffset.AGREEMENT.getOldRequestCode()) {
                // AGREEMENT scenario, from the screen started by the 430 branch. A cancel goes to
                // handleCancel, and success needs the ProvisionTokenInfo passed back as a
                // Serializable extra.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // 사용자가 약관동의에서 new Login 선택( 뒤로 가기 ) or 약관 동의 X
                    handleCancel();
                } else if (resultCode == AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.getResultCode() || resultCode == AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.getOldResultCode()) {
                    // 약관 동의 완료
                    if (dataValue == null) {
                        Logger.error(TAG, "Auth callback result data is null");
                        showErrorDialog(activityValue, Errors.E137.getCode(), null);
                        return true;
                    }

                    // A missing intent maps to E137 and a missing provisionTokenInfo extra to
                    // E138; each shows the retry dialog.
                    final ProvisionTokenInfo provisiontokenData = (ProvisionTokenInfo) dataValue.getSerializableExtra("provisionTokenInfo");
                    if (provisiontokenData == null) {
                        Logger.error(TAG, "provisionTokenInfo is null");
                        showErrorDialog(activityValue, Errors.E138.getCode(), null);
                        return true;
                    }

                    // Completes the login with a second token request; the login id saved there
                    // comes from this object.
                    requestTokenByProvision(activityValue, provisiontokenData);
                }
            }
            /************** Join 시나리오 ****************/
            else if (requestCode == AuthCallbackRequestCodeOffset.JOIN.getRequestCode() || requestCode == AuthCallbackRequestCodeOffset.JOIN.getOldRequestCode()) {

                // JOIN scenario. A plain OK is handled like a login success. JOIN_PAYCOAPP_SUCCESS
                // carries a one-time code, and it takes the same validation and third-party chain
                // as ONETIME_SUCCESS.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // 사용자가 Join 취소
                    handleCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    // Join 성공
                    handleLoginSuccess(data);
                } else if (resultCode == AuthCallbackResultCodeOffset.JOIN_PAYCOAPP_SUCCESS.getResultCode() || resultCode == AuthCallbackResultCodeOffset.JOIN_PAYCOAPP_SUCCESS.getOldResultCode()) {
                    // 약관 동의 등 프로세스를 거쳐서 Onetime Code 확보
                    if (dataValue == null) {
                        // Missing data is only logged here; no dialog or callback follows.
                        Logger.error(TAG, "Auth callback result data is null");
                        return true;
                    }

                    final AuthTokens loginResultData = new AuthTokens(dataValue.getStringExtra("onetimeCode"),
                            dataValue.getStringExtra("id"),
                            dataValue.getStringExtra("clientId"),
                            dataValue.getStringExtra("clientPackageName"),
                            dataValue.getStringExtra("appName"));

                    if (validateLoginResultParams(activityValue, loginResultData)) {
                        return true;
                    }

                    checkThirdPartyAgreement(activityValue, loginResultData);

                } else if (resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.getResultCode() || resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.getOldResultCode()) {
                    // Join 에러
                    Logger.error(TAG, "AuthCallbackResultCodeOffset.JOIN_FAIL returned.");
                    // Same rule as the login failure: the external code and message are both
                    // required, with E133 when either is missing and E121 when there is no data.
                    if (data != null) {
                        int errorCode = data.getIntExtra("pa_in_er_c", -1); //E중 에러코드 확인
                        String errorMsg = data.getStringExtra("pa_in_er_msg"); //E중 에러메세지 확인
                        if (errorCode != -1 && errorMsg != null) {
                            reportErrorCode(activityValue, errorCode, errorMsg); //API 외부 노출 에러
                        } else {
                            reportError(activityValue, Errors.E133); //사용자 지정 에러
                        }
                    } else {
                        reportError(activityValue, Errors.E121); //사용자 지정 에러
                    }

                } else if (resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getResultCode() || resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getOldResultCode()) {
                    // Same mismatch dialog as in the ONETIME scenario, but its button reopens the
                    // join screen instead.
                    showEnvMismatchDialog(activityValue, AuthCallbackRequestCodeOffset.JOIN, dataValue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 회원가입 시도
                            AuthActivityLauncher.startJoinActivity(activityValue);
                        }
                    });
                }
            }

            // The result is reported as handled even when neither the request code nor the result
            // code matched any branch.
            return true;

        } catch (Exception e) {
            // Exceptions thrown while dispatching are logged; the method still returns true, and
            // no callback is made for them.
            Logger.errorWithThrowable(TAG, "PaycoLoginSessionManager onActivityResult() error:" + e.getMessage(), e);
        }

        return true;
    }
}
