/*
 * A static facade over the auth settings. Most getters read, on every call, from the config held
 * by the PaycoLoginManager singleton, with no caching. The login URL, the terms URL and the
 * custom-tab check are worked out from the Context that AuthSession keeps.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycoid.EnvType;
import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.PaycoLoginManager;

/**
 * Auth config data getter class
 */
public class AuthConfig {

  public static String getClientId() {
    return PaycoLoginManager.getInstance().getConfig().getClientId();
  }

  /**
   * This getter and the terms URL and custom-tab getters below pass on AuthSession's stored
   * Context, which stays null until AuthSession.restore has run, so call restore first.
   */
  public static String getLoginUrl() {
    return CustomTabsCallbackType.LOGIN.getCallbackUrl(AuthSession.getInstance().getContext());
  }

  public static String getClientSecret() {
    return PaycoLoginManager.getInstance().getConfig().getClientSecret();
  }

  public static String getServiceName() {
    return PaycoLoginManager.getInstance().getConfig().getAppName();
  }

  public static EnvType getEnvType() {
    return PaycoLoginManager.getInstance().getConfig().getEnvType();
  }

  public static LangType getLangType() {
    return PaycoLoginManager.getInstance().getConfig().getLangType();
  }

  public static String getServerUrl() {
    return PaycoLoginManager.getInstance().getConfig().getServiceProviderCode();
  }

  public static String getTermsUrl() {
    return CustomTabsCallbackType.TERMS.getCallbackUrl(AuthSession.getInstance().getContext());
  }

  public static boolean isCustomTabLaunched() {
    return CustomTabsLaunchStatus.isCustomTabsAvailable(AuthSession.getInstance().getContext());
  }

  public static boolean isDebugMode() {
    return PaycoLoginManager.getInstance().getConfig().isDebug();
  }
}
