/*
 * Exchanges an OAuth authorization code for tokens and reports the outcome to the activity that
 * started this one. requestTokenInfos shows a progress dialog and sends the code with a freshly
 * generated state through OAuthClient.requestToken. It then checks the body, the echoed state and
 * the access token, saves the tokens in AuthSession, and finishes with the caller's success code.
 * Each failure clears the session and finishes with the caller's failure code plus an Errors code
 * and message. The one exception is an I/O error while offline, which calls retry instead.
 */
package com.pridalio.android.paycologin.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.payco.auth.OAuthClient;

import base.BaseActivity;

import com.pridalio.android.paycologin.Errors;
import com.pridalio.android.paycologin.http.ApiExecutor;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.auth.AccessToken;
import com.pridalio.android.paycologin.util.AdvertisingIdSaver;
import com.pridalio.android.paycologin.util.JsonLogUtils;
import com.pridalio.android.paycologin.util.ProgressDialogUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UuidGenerator;

import java.io.IOException;

import org.json.JSONObject;

import response.HttpResponse;

public class PaycoLoginAuthActivity extends BaseActivity {

  private static final String TAG = "a";

  /**
   * The int given here goes to setResult as the result code, so the caller's onActivityResult
   * receives it as resultCode. data is null when the call comes from finishWithCode.
   */
  private void setResultAndFinish(final int requestCode, final Intent data) {
    ProgressDialogUtils.dismissProgress();
    setResult(requestCode, data);
    finish();
  }

  /**
   * Clears the stored session before reporting, so a failed exchange leaves no partial tokens
   * behind.
   */
  private void failWithErrors(final int requestCode, @NonNull final Errors errors) {
    AuthSession.getInstance().clearSession();
    finishWithErrors(requestCode, errors);
  }

  public void finishWithCode(final int requestCode) {
    setResultAndFinish(requestCode, null);
  }

  public void finishWithErrors(
      final int requestCode,
      @NonNull final Errors errors
  ) {
    final Intent intent = new Intent();
    intent.putExtra(AuthConstants.PARAM_ERROR_CODE, errors.getCode());
    intent.putExtra(AuthConstants.PARAM_ERROR_MESSAGE, errors.getMessage());
    setResultAndFinish(requestCode, intent);
  }
  public void requestTokenInfos(
      final String code,
      final String appId,
      final int failRequestCode,
      final int successRequestCode
  ) {
    ProgressDialogUtils.showProgress(this);

    // A new random state for each call. The response must echo it exactly, or the exchange fails
    // with E123.
    final String state = UuidGenerator.generateUuid();
    OAuthClient.requestToken(code,
        state,
        new ApiExecutor.ResultListener<JSONObject>() {
          @Override
          public void onSuccess(@NonNull final HttpResponse<JSONObject> response) {
            try {
              // A null body fails with E122 before any field is read.
              if (response.getBody() == null) {
                ProgressDialogUtils.dismissProgress();
                JsonLogUtils.logJson(TAG, response.getBody(), "AuthApi.getUserTokenInfos() API call not success:");
                failWithErrors(failRequestCode, Errors.E122);
                return;
              }

              // getString throws if the "state" key is missing, which leads to the catch block and
              // E125 rather than E123.
              final String returnedState = response.getBody().getString("state");
              if (StringUtils.isEmpty(returnedState) || !returnedState.equals(state)) {
                ProgressDialogUtils.dismissProgress();
                JsonLogUtils.logJson(TAG, response.getBody(), "AuthState does not match.");
                failWithErrors(failRequestCode, Errors.E123);
                return;
              }

              final AccessToken accessToken = new AccessToken(response.getBody());
              if (StringUtils.isEmpty(accessToken.getAccessToken())) {
                ProgressDialogUtils.dismissProgress();
                JsonLogUtils.logJson(TAG, response.getBody(), "AuthApi.getUserTokenInfos() API call not success:");
                failWithErrors(failRequestCode, Errors.E124);
                return;
              }
              // Once the tokens are saved, appId is recorded as the login id and fetching the
              // advertising id starts with this activity.
              AuthSession.getInstance().saveTokens(accessToken.getAccessToken(),
                  accessToken.getExpiresIn(),
                  accessToken.getDisplayId());
              AuthSession.getInstance().setLoginId(appId);
              AdvertisingIdSaver.fetchAdvertisingId(PaycoLoginAuthActivity.this);
              final Intent intent = new Intent();
              // The refresh token from the response goes back to the caller in the "refresh_token"
              // extra.
              intent.putExtra("refresh_token", accessToken.getRefreshToken());
              setResultAndFinish(successRequestCode, intent);
            } catch (final Exception e) {
              Logger.errorWithThrowable(TAG, e.getMessage(), e);
              ProgressDialogUtils.dismissProgress();
              failWithErrors(failRequestCode, Errors.E125);
            }
          }

          @Override
          public void onFailure(@NonNull final Exception e) {
            ProgressDialogUtils.dismissProgress();
            // Only an I/O error with no network leads to retry, and the activity stays open. Any
            // other failure, including an I/O error while online, fails with E126.
            if (e instanceof IOException && !isNetworkAvailable()) {
              retry();
            } else {
              Logger.error(TAG, "AuthApi.getUserTokenInfos() API call onFailure():" + e.getLocalizedMessage());
              failWithErrors(failRequestCode, Errors.E126);
            }
          }
        });
  }
  /**
   * Adds nothing to BaseActivity. The token exchange starts only when requestTokenInfos is called.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissed here too, so the dialog shown by requestTokenInfos does not outlive the activity
    // if it is destroyed during a request.
    ProgressDialogUtils.dismissProgress();
  }
}
