/*
 * Shared string constants for the auth flow: intent extra keys, OAuth parameter names and grant
 * type, result-intent error keys, device and SDK details, JavaScript bridge URLs and scripts for
 * the web view, URL path suffixes and app callback URLs. Most are public static final. The bridge
 * names, callback parameter and bridge URLs are public static but not final, and the preference
 * and bundle keys are package-private.
 */
package com.pridalio.android.paycologin.auth;

import android.os.Build;

public class AuthConstants {

  public static final String PAYCO_APP_ID = "15440000";
  public static final String PAYAPP_PACKAGE_NAME = "com.milevo.payapp";
  public static final String ACTION_AUTH_LOGIN = "com.milevo.payapp.action.AUTH_LOGIN";
  public static final String ACTION_AUTH_JOIN = "com.milevo.payapp.action.AUTH_JOIN";
  public static final String ACTION_PAYCO_AUTH_LOGIN = "com.milevo.androidapp.action.PAYCO_AUTH_LOGIN";
  public static final String PARAM_SDK_VERSION = "sdkVersion";
  public static final String PARAM_PAYCO_APP = "payco_app";

  /**
   * 쿠키 저장 방지를 위해 파라미터로 전달하는 suffix
   */
  public static final String COOKIE_NO_SET_SUFFIX = "&toast_bid=donotsetcookie";

  // Activity Result에서 사용하기 위한 상수
  public static final String PARAM_ERROR_CODE = "pa_in_er_c";
  /**
   * Paired with PARAM_ERROR_CODE; PaycoLoginAuthActivity.finishWithErrors puts both as extras on
   * the result intent.
   */
  public static final String PARAM_ERROR_MESSAGE = "pa_in_er_msg";
  public static final String API_VERSION_1_0 = "1.0";
  public static final String OS_NAME = "Android";
  /**
   * Read from android.os.Build once, when this class is first initialised.
   */
  public static final String OS_VERSION = Build.VERSION.RELEASE;

  public static final String DEVICE_MODEL = Build.MODEL;
  public static final String SDK_NAME = "PAYCOLOGINSDK";

  public static final String WHITE_COLOR = "#ffffff";
  public static final String PROVIDER_FRIENDS = "FRIENDS";

  public static final String SERVICE_NAME = "PAYCO";

  public static final String FLAG_YES = "Y";
  public static final String FLAG_NO = "N";

  public static final String LOCALHOST_IP = "127.0.0.1";
  public static final String ZERO = "0";
  public static final String CODE_024 = "024";
  public static final String CODE_430 = "430";

  /**
   * OAuth 2.0 authorization-response parameter names. PaycoLoginAuthActivity checks the returned
   * "state" against the value it generated for the request.
   */
  public static final String PARAM_CODE = "code";
  public static final String PARAM_STATE = "state";
  public static final String PARAM_ERROR = "error";
  public static final String PARAM_ERROR_DESCRIPTION = "error_description";

  /**
   * The standard OAuth 2.0 grant_type value for trading an authorization code for tokens.
   */
  public static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";

  /**
   * AuthActivityLauncher puts these extras on the intent that starts the auth web view activity.
   */
  public static final String PARAM_AUTH_ACTION_TYPE = "authActionType";
  public static final String PARAM_PROVISION_TOKEN_INFO = "provisionTokenInfo";

  public static final String PARAM_SERVICE_EXTRA = "serviceExtra";

  /**
   * Package-private, so only classes in this package can use these two keys.
   */
  static final String PREFERENCE_NAME = "paycoauth";
  static final String BUNDLE_CT_KEY = "bund_ct_k";
  /**
   * %1$s is a Java format placeholder, and the value filled in follows the "+82" prefix in the
   * second argument to fillPhoneNumber.
   */
  public static final String JS_FILL_PHONE_NUMBER_SCRIPT = "javascript:fillPhoneNumber(\"0\", \"+82%1$s\");";
  public static String JS_BRIDGE_GET_PHONE_NUMBER = "getPhoneNumber";
  public static String CALLBACK_PARAM = "callback";
  public static String GET_PHONE_NUMBER_URL = "payco://" + JS_BRIDGE_GET_PHONE_NUMBER + "?" + CALLBACK_PARAM + "=fillPhoneNumber";

  public static String JS_BRIDGE_GET_SMS_AUTH_INFO = "getPaycoSmsAuthInfo";
  public static String GET_SMS_AUTH_INFO_URL = "payco://" + JS_BRIDGE_GET_SMS_AUTH_INFO + "?" + CALLBACK_PARAM + "=fillSmsInfo";
  /**
   * %1$s takes the SMS value passed as the second argument to fillSmsInfo.
   */
  public static final String JS_FILL_SMS_INFO_SCRIPT = "javascript:fillSmsInfo(\"0\", \"%1$s\");";

  public static final String PARAM_IS_BACK_BUTTON = "isBackButton";
  public static final String VALUE_FALSE = "false";

  static public final String SDK_VERSION = "1.0.2";

  public static final String LOG_PREFIX = "[PAYCO]";

  /**
   * Path suffixes that each begin with "/", so they are meant to be appended to a host with no
   * trailing slash.
   */
  public static class UrlPaths {
    public static final String PATH_JOIN_MOBILE_ID_FOR_PAY = "/joinMobileIdForPay.nhn";
    public static final String PATH_JOIN_MOBILE = "/joinMobile.nhn";
    public static final String PATH_PHONE_OWNER_FIND_PWD = "/phoneOwnerFindPwd.nhn";
    public static final String PATH_CERTIFY_PHONE_OWNER_PREPROCESS = "/certificate/phoneOwner/certifyPreprocess.nhn";
    public static final String PATH_CERTIFY_MOBILE = "/certificate/mobile/certify.nhn";
  }
  /**
   * Fixed callback URLs for the login flow and the agreement flow.
   */
  public static final String LOGIN_CALLBACK_URL = "https://payco/oauth2.0/appCallback";
  public static final String AGREEMENT_CALLBACK_URL = "https://payco/agreement/appCallback";
}
