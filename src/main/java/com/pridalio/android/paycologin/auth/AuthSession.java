/*
 * Holds the signed-in session in static fields and mirrors most of it into LoginPreferences.
 * restore loads the stored access token, refresh token, SDK version and login id, and keeps the
 * Context that AuthConfig later uses. The setters and saveTokens write each value both in memory
 * and to preferences, except the expiry, which lives only in memory. logoutByApi revokes the token
 * through OAuthClient and, on most outcomes, wipes everything through clearSession before
 * notifying the LogoutCallback. Every instance shares the same static state, so getInstance is
 * only an access point.
 */
package com.pridalio.android.paycologin.auth;

import android.content.Context;

import androidx.annotation.NonNull;

import app.payco.auth.OAuthClient;

import com.pridalio.android.paycologin.LogoutCallback;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.http.ApiExecutor;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.auth.AuthResponse2;
import com.pridalio.android.paycologin.preference.LoginPreferences;
import com.pridalio.android.paycologin.util.JsonLogUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.ThreadUtils;

import java.io.IOException;

import org.json.JSONObject;

import response.HttpResponse;

/**
 * This is auth session data class.
 */
public class AuthSession {

  private static final String TAG = "f";

  /**
   * Access Token
   */
  private static String accessToken = "";

  /**
   * 만료 시각
   */
  private static long expiresAt;

  /**
   * Set only by restore and null before it runs.
   */
  private static Context context;

  /**
   * volatile, so the double-checked locking in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile AuthSession instance;

  /**
   * Login Id
   */
  private static String loginId = "";

  /**
   * Refresh Token
   */
  private static String refreshToken = "";

  /**
   * SDK Version
   */
  private static String sdkVersion = "";

  /**
   * Posts onLogout to the main thread, so the callback runs there whatever thread the revoke
   * listener is called on.
   */
  private void notifyCallback(
      final LogoutCallback callback
  ) {
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        callback.onLogout();
      }
    });
  }

  public static AuthSession getInstance() {
    if (instance == null) {
      synchronized (AuthSession.class) {
        if (instance == null) {
          instance = new AuthSession();
        }
      }
    }
    return instance;
  }

  /**
   * Clears the in-memory session values and the stored login data.
   */
  void clearSession() {
    // The expiry resets to 0 and the strings to empty, which makes isLoggedIn return false
    // afterwards.
    accessToken = "";
    expiresAt = 0;
    refreshToken = "";
    sdkVersion = "";
    loginId = "";
    LoginPreferences.getInstance().clear3();
  }

  /**
   * The revoke call goes out only when the client id, client secret and access token are all
   * non-empty. If any is blank, the method logs which one is blank and logs out locally without a
   * network call.
   */
  void logoutByApi(final LogoutCallback callback) {
    // 프롤로그에서 required API Param인 값이 blank가 아닌지 먼저 확인
    if (!StringUtils.isEmpty(AuthConfig.getClientId())
        && !StringUtils.isEmpty(AuthConfig.getClientSecret())
        && !StringUtils.isEmpty(getAccessToken())) {
      OAuthClient.revokeToken(AuthConfig.getClientId(),
          AuthConfig.getClientSecret(),
          getAccessToken(),
          new ApiExecutor.ResultListener<JSONObject>() {
            @Override
            public void onSuccess(@NonNull final HttpResponse<JSONObject> response) {
              try {
                final AuthResponse2 authResponse = new AuthResponse2(response.getBody());

                // The session is cleared even when the body reports failure or a status other than
                // "0". The mismatch is only logged.
                if (!authResponse.isSuccess() || !authResponse.getData().getStatus().equals("0")) {
                  JsonLogUtils.logJson(TAG, response.getBody(),
                      "MemberApi"
                          + ".setOnetimeCodeByToken() API call not success:"
                          + "clientId=" + AuthConfig.getClientId()
                          + "|accessToken=not blank"
                          + "|response=");
                }
                clearSession();
                notifyCallback(callback);
              } catch (final Exception e) {
                Logger.errorWithThrowable(TAG, e.getMessage(), e);
                // A body that fails to parse, or data or a status that is missing, lands here and
                // still logs out locally.
                clearSession();
                notifyCallback(callback);
              }
            }

            @Override
            public void onFailure(@NonNull final Exception e) {
              // An I/O failure reports onError and leaves the tokens in place, so the session
              // survives. Any other failure is treated as a completed logout.
              if (e instanceof IOException) {
                ThreadUtils.runOnMainThread(new Runnable() {
                  @Override
                  public void run() {
                    callback.onError(new PaycoLoginError(e.getLocalizedMessage()));
                  }
                });
              } else {
                Logger.error(TAG, "AuthApi.logout() API call onFailure(): " + e.getLocalizedMessage());
                clearSession();
                notifyCallback(callback);
              }
            }
          });
    } else {
      Logger.error(TAG, "[doLogoutByApi()]AuthApi.logout() API params blank error:"
          + "clientId=" + (StringUtils.isEmpty(AuthConfig.getClientId())
                            ? "blank" : AuthConfig.getClientId())
          + "|clientSecret=" + (StringUtils.isEmpty(AuthConfig.getClientSecret())
                            ? "blank" : "not blank")
          + "|accessToken=" + (!StringUtils.isEmpty(getAccessToken())
                            ? "not blank" : "blank"));

      clearSession();
      // Unlike the API paths, onLogout runs directly on the calling thread here and is not posted
      // to the main thread.
      callback.onLogout();
    }
  }

  public String getAccessToken() {
    return accessToken;
  }

  public Context getContext() {
    return context;
  }

  long getExpiresAt() {
    return expiresAt;
  }

  String getLoginId() {
    return loginId;
  }

  String getRefreshToken() {
    return refreshToken;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  /**
   * Run this before anything reads the session or AuthConfig's context-based getters. expiresAt is
   * not reloaded, so after a fresh start it stays 0.
   */
  synchronized public void restore(final Context context) {
    this.context = context;
    accessToken = LoginPreferences.getInstance().getAccessToken();
    // The refresh token lives in the preferences id slot, which setRefreshToken writes through
    // setId. The login id lives in the extra-info slot.
    refreshToken = LoginPreferences.getInstance().getId();
    sdkVersion = LoginPreferences.getInstance().getVersion();

    loginId = LoginPreferences.getInstance().getExtraInfo();
  }

  /**
   * Both tokens must be non-empty. The expiry is not considered here.
   */
  protected boolean isLoggedIn() {
    return StringUtils.isNotEmpty(getAccessToken()) &&
           StringUtils.isNotEmpty(getRefreshToken());
  }

  void setAccessToken(final String accessToken) {
    AuthSession.accessToken = accessToken;
    LoginPreferences.getInstance().setAccessToken(accessToken);
  }

  /**
   * Memory only: unlike the other setters, this one does not write to LoginPreferences.
   */
  void setExpiresAt(final long expiresAt) {
    AuthSession.expiresAt = expiresAt;
  }

  void setLoginId(final String loginId) {
    AuthSession.loginId = loginId;
    LoginPreferences.getInstance().setExtraInfo(loginId);
  }

  void setRefreshToken(final String refreshToken) {
    AuthSession.refreshToken = refreshToken;
    LoginPreferences.getInstance().setId(refreshToken);
  }

  void saveTokens(
      final String accessToken,
      final long expiresAt,
      final String refreshToken
  ) {
    setAccessToken(accessToken);
    setExpiresAt(expiresAt);
    setRefreshToken(refreshToken);
    // The fixed version string "1.5.15" goes into both memory and preferences, and restore later
    // reads it back.
    setSdkVersion("1.5.15");
  }

  void setSdkVersion(final String sdkVersion) {
    AuthSession.sdkVersion = sdkVersion;
    LoginPreferences.getInstance().setVersion(sdkVersion);
  }
}
