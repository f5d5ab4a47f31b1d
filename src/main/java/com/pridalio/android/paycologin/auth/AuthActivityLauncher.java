package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.Intent;

import com.pridalio.android.paycoid.auth.AuthActionType;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;

/**
 * This is an Auth Activity Launcher.
 */
public class AuthActivityLauncher {

  private static final String TAG = "g";

  /**
   * 약관 동의 페이지 호출 시 사용되는 메소드입니다.
   * @param activity From {@link Activity}
   * @param provisionTokenInfo {@link ProvisionTokenInfo}
   */
  protected static void startAgreementActivity(
      final Activity activity,
      final ProvisionTokenInfo provisionTokenInfo
  ) {
    // All three launchers open the same web view activity. The action type extra selects the flow,
    // and the request code from AuthCallbackRequestCodeOffset lets the caller tell the results
    // apart.
    final Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
    intent.putExtra(AuthConstants.PARAM_AUTH_ACTION_TYPE, AuthActionType.SERVICE_AGREEMENT);
    intent.putExtra(AuthConstants.PARAM_PROVISION_TOKEN_INFO, provisionTokenInfo);
    // Brings an existing web view activity in the task to the front instead of stacking a second
    // one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.AGREEMENT.getRequestCode());
  }

  /**
   * 회원가입 페이지 호출 시 사용되는 메소드입니다.
   * @param activity From {@link Activity}
   */
  protected static void startJoinActivity(
      final Activity activity
  ) {
    final Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
    intent.putExtra(AuthConstants.PARAM_AUTH_ACTION_TYPE, AuthActionType.JOIN);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.JOIN.getRequestCode());

  }

  /**
   * 로그인 페이지 호출 시 사용되는 메소드입니다.
   * @param activity From {@link Activity}
   */
  protected static void startLoginActivity(
      final Activity activity
  ) {
    final Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
    intent.putExtra(AuthConstants.PARAM_AUTH_ACTION_TYPE, AuthActionType.LOGIN);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.LOGIN.getRequestCode());
  }
}
